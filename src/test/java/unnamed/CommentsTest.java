package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Comments of a video opened in the player (list, none, add, delete). */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private ApiServer server;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).putString("api_server", server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        MainActivity.restrictedAccount = false;
        server.stop();
    }

    private MainActivity openHome(String tab) {
        Application.prefs.edit().putString("home_tab", tab).commit();
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        return main;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Opens video 1_1 in the player and waits until its comments are listed. */
    private VideoPlayerFragment openPlayerWithComments() throws InterruptedException {
        openHome("video");
        VideoModel video = new VideoModel();
        video.owner_id = 1;
        video.id = 1;
        AppUtils.openItem(main, video, null, 0, 0);
        VideoPlayerFragment[] player = new VideoPlayerFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoPlayerFragment) player[0] = (VideoPlayerFragment) f;
            }
            return player[0] != null && player[0].commentsViewModel != null && !player[0].commentsViewModel.isListEmpty();
        });
        return player[0];
    }

    private static List<String> texts(VideoListViewModel comments) {
        List<String> texts = new ArrayList<>();
        for (Object item : comments.currentList()) {
            CommentModel comment = (CommentModel) item;
            texts.add(comment.text.cropped_text + comment.text.rest_text);
        }
        return texts;
    }

    private void show(DialogFragment dialog) {
        AppUtils.showDialog(main, dialog);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePlayerListsTheVideosComments() throws Exception {
        VideoPlayerFragment player = openPlayerWithComments();
        List<String> texts = texts(player.commentsViewModel);
        assertEquals(2, texts.size());
        assertTrue(texts.contains("Beautiful place"));
        assertTrue(texts.contains("Where is it?"));
    }

    @Test
    public void aCommentsPhotoShowsInItsRowAndATapOpensItFullScreen() throws Exception {
        VideoPlayerFragment player = openPlayerWithComments();
        player.commentsList.measure(0, 0);
        player.commentsList.layout(0, 0, 1080, 4000);
        CommentViewHolder row = null;
        for (int i = 0; i < player.commentsList.getChildCount(); i++) {
            Object holder = player.commentsList.getChildViewHolder(player.commentsList.getChildAt(i));
            if (holder instanceof CommentViewHolder && ((CommentViewHolder) holder).comment.comment_id == 1) row = (CommentViewHolder) holder;
        }
        androidx.recyclerview.widget.RecyclerView photos = row.attachedRecycler;
        assertEquals(android.view.View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1000);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ViewImageDialog));
    }

    @Test
    public void aVideoWithoutCommentsKeepsItsTitleAndOwnerOverTheNoCommentsText() throws Exception {
        openHome("video");
        VideoModel video = new VideoModel();
        video.owner_id = 1;
        video.id = 2;
        AppUtils.openItem(main, video, null, 0, 0);
        VideoPlayerFragment[] player = new VideoPlayerFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoPlayerFragment) player[0] = (VideoPlayerFragment) f;
            }
            return player[0] != null && player[0].commentsHeaderAdapter != null && player[0].commentsHeaderAdapter.statusText != null;
        });
        assertEquals(android.view.View.VISIBLE, player[0].commentsList.getVisibility());
        VideoInfoHolder header = (VideoInfoHolder) player[0].commentsList.findViewHolderForAdapterPosition(0);
        assertEquals("City lights", header.titleView.getText().toString());
        assertEquals("Anna Berg", header.ownerView.getText().toString());
        assertEquals(main.getString(StringResources.no_comments), header.statusView.getText().toString());
    }

    @Test
    public void aReplyWrittenInThePlayerLandsInTheStoreAndTheList() throws Exception {
        VideoPlayerFragment player = openPlayerWithComments();
        AlbumCreateFragment reply = AlbumCreateFragment.newInstance("Boris", 2, 1);
        show(reply);
        reply.commentInput.setText("Nice view");
        ((AlertDialog) reply.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(player.commentsViewModel).contains("Nice view"));
        assertTrue(texts(player.commentsViewModel).contains("Nice view"));
        assertTrue(ask("video.getComments", "owner_id=1&video_id=1").contains("Nice view"));
        // The player's comment count grows with it.
        assertEquals("3", player.playerViewModel.video.comments);
    }

    @Test
    public void deletingACommentDropsItFromTheStoreAndTheList() throws Exception {
        VideoPlayerFragment player = openPlayerWithComments();
        String before = player.playerViewModel.video.comments;
        DeleteCommentDialog dialog = new DeleteCommentDialog();
        Bundle args = new Bundle();
        args.putLong("comment_id", 2);
        args.putParcelable("comment_source", (android.os.Parcelable) player.commentsViewModel.extraObject);
        args.putInt("instance_id", player.commentsViewModel.cacheKey());
        dialog.setArguments(args);
        show(dialog);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(player.commentsViewModel).size() == 1);
        assertEquals(1, texts(player.commentsViewModel).size());
        assertFalse(ask("video.getComments", "owner_id=1&video_id=1").contains("Where is it?"));
        // The player's comment count drops with the list.
        assertEquals(String.valueOf(Integer.parseInt(before) - 1), player.playerViewModel.video.comments);
    }

    @Test
    public void deletingASavedPostDropsItFromTheSavedPostsList() throws Exception {
        openHome("video");
        // The device's store of saved posts holds post -10_2.
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("owner_id", -10);
        row.put("post_id", 2);
        row.put("date", 1700000800);
        FavoritesDatabaseHelper.getInstance().getWritableDatabase().insert("posts", null, row);
        // A restricted account keeps its saved posts on the device.
        MainActivity.restrictedAccount = true;
        FavePostsFragment saved = new FavePostsFragment();
        main.showFragment(saved);
        waitFor(() -> saved.viewModel != null && !saved.viewModel.isListEmpty());
        PostModel post = (PostModel) saved.viewModel.currentList().get(0);
        assertEquals(2, post.post_id);

        // The saved post's menu (screen 4) offers "delete", which removes it from the device.
        NewsOptionsDialog menu = new NewsOptionsDialog();
        Bundle args = new Bundle();
        args.putParcelable("post_item", post);
        args.putInt("from", saved.viewModel.dataState.from);
        args.putInt("instance_id", saved.viewModel.cacheKey());
        menu.setArguments(args);
        show(menu);
        android.widget.ListView rows = ((AlertDialog) menu.getDialog()).getListView();
        int delete = rows.getCount() - 1;
        assertEquals(menu.getString(StringResourceIds.delete), rows.getAdapter().getItem(delete));
        rows.performItemClick(null, delete, delete);
        waitFor(() -> saved.viewModel.isListEmpty());
        assertTrue(saved.viewModel.isListEmpty());
    }

    @Test
    public void theBoardMenusSourceItemShowsTheCommunity() throws Exception {
        openHome("video");
        PlaylistFragment menu = new PlaylistFragment();
        Bundle args = new Bundle();
        args.putLong("group_id", 10);
        menu.setArguments(args);
        show(menu);
        ((AlertDialog) menu.getDialog()).getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        SourceInfoDialog info = (SourceInfoDialog) main.getSupportFragmentManager().findFragmentByTag("SourceInfoDialog");
        android.widget.TextView message = info.getDialog().findViewById(android.R.id.message);
        waitFor(() -> "Film Club".contentEquals(message.getText()));
        assertEquals("Film Club", message.getText().toString());
    }

    @Test
    public void thePlayersCommentsButtonOpensTheCommentsPanel() throws Exception {
        VideoPlayerFragment player = openPlayerWithComments();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        player.commentsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentsDialogFragment panel = (CommentsDialogFragment) main.getSupportFragmentManager().findFragmentByTag("CommentsDialogFragment");
        waitFor(() -> !panel.viewModel.isListEmpty());
        assertEquals(2, texts(panel.viewModel).size());
        assertEquals(2, panel.adapter.getItemCount());
    }

    @Test
    public void editingOwnCommentInThePlayerChangesItInTheStore() throws Exception {
        VideoPlayerFragment player = openPlayerWithComments();
        String created = ask("video.createComment", "owner_id=1&video_id=1&message=Frist");
        long id = Long.parseLong(created.replaceAll("\\D", ""));
        EditCommentDialog edit = new EditCommentDialog();
        Bundle args = new Bundle();
        args.putLong("comment_id", id);
        args.putString("old_text", "Frist");
        args.putInt("type", 2);
        edit.setArguments(args);
        show(edit);
        edit.editText.setText("First");
        ((AlertDialog) edit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(player.commentsViewModel).contains("First"));
        assertTrue(texts(player.commentsViewModel).contains("First"));
        assertTrue(ask("video.getComments", "owner_id=1&video_id=1").contains("\"First\""));
    }

    /** Asks the web API replacement as user 1 and returns its answer. */
    private String ask(String method, String query) throws Exception {
        URL url = new URL(server.baseUrl() + "/method/" + method + "?access_token=token-user-1&v=5.131&" + query);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
