/*
 * Robolectric tests of the video player's comments, and of a few menus near them, against the stub
 * API server. signIn saves account 1 as the signed-in account before each test and points
 * "api_server" at a fresh server. stopServer resets the static restricted-account flag and pending
 * link, which would otherwise carry into later tests. Tests open the home screen through
 * AuthActivity, reach the player with PlayerTest.tapVideo, act through dialogs found by their
 * class's simple name, and check the view model's list. Several also check the server's own
 * answer, fetched over HTTP by ask, so a change must reach both the store and the screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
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

    /**
     * Started in signIn and stopped in stopServer; ask sends its requests to the same base URL the
     * app uses.
     */
    private ApiServer server;
    /**
     * Set by openHome or directly in a test; shown() and the waits read it, so it must be set
     * before them.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        // The server URL is written in the same commit as the other settings, before any activity
        // is built.
        Application.prefs.edit().putInt("old_auth", 1).putString("api_server", server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        // Both are static, so without this reset a later test could start restricted or follow a
        // leftover link.
        MainActivity.restrictedAccount = false;
        Application.pendingLink = null;
        server.stop();
    }

    private MainActivity openHome(String tab) {
        // Written before the activities are built, so the home screen opens on this tab.
        Application.prefs.edit().putString("home_tab", tab).commit();
        // The main activity is built from the intent the launcher starts, as in a real launch.
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        return main;
    }

    /**
     * Same polling as the other test class: up to 200 rounds of idle plus 25 ms sleep (about 5 s),
     * then returns without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Taps the row of the user's video with this id in the video tab. */
    private void tapVideo(long id) throws InterruptedException {
        openHome("video");
        PlayerTest.tapVideo(main, 1, id);
    }

    /** Opens video 1_1 in the player and waits until its comments are listed. */
    private VideoPlayerFragment openPlayerWithComments() throws InterruptedException {
        tapVideo(1);
        // A one-element array lets the lambda hand the fragment back, since a lambda can only
        // capture effectively final locals.
        VideoPlayerFragment[] player = new VideoPlayerFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoPlayerFragment) player[0] = (VideoPlayerFragment) f;
            }
            // Requires the view model, a non-empty list and adapter rows; if the wait times out,
            // this can return null or a player without comments, and the test fails later.
            return player[0] != null && player[0].commentsViewModel != null && !player[0].commentsViewModel.isListEmpty()
                    && player[0].commentsAdapter.getItemCount() > 0;
        });
        return player[0];
    }

    /**
     * Each comment's full text is cropped_text followed by rest_text, so a text split into a shown
     * part and a remainder compares whole. The cast throws if the list holds anything other than
     * CommentModel items.
     */
    private static List<String> texts(VideoListViewModel comments) {
        List<String> texts = new ArrayList<>();
        for (Object item : comments.currentList()) {
            CommentModel comment = (CommentModel) item;
            texts.add(comment.text.cropped_text + comment.text.rest_text);
        }
        return texts;
    }

    /** The row of this comment in the player's comments list. */
    private static CommentViewHolder row(VideoPlayerFragment player, long commentId) {
        player.commentsList.measure(0, 0);
        // A 4000 px tall frame lets rows well below the header be laid out; only attached children
        // are searched, so a comment outside that height gives null.
        player.commentsList.layout(0, 0, 1080, 4000);
        CommentViewHolder row = null;
        for (int i = 0; i < player.commentsList.getChildCount(); i++) {
            Object holder = player.commentsList.getChildViewHolder(player.commentsList.getChildAt(i));
            // The last matching holder wins, and null is returned when none matches.
            if (holder instanceof CommentViewHolder && ((CommentViewHolder) holder).comment.comment_id == commentId) row = (CommentViewHolder) holder;
        }
        return row;
    }

    /** The dialog of this class that the program has shown. */
    private <T extends DialogFragment> T shown(Class<T> type) {
        // Idling first commits pending show() transactions. The lookup uses the simple class name
        // as tag, so a dialog shown under another tag gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** Picks the item with this label in a shown menu. */
    private static void pick(DialogFragment menu, int label) {
        android.widget.ListView rows = ((AlertDialog) menu.getDialog()).getListView();
        int index = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            // Items are matched to the label's string with equals, so they must be Strings; the
            // last match wins.
            if (menu.getString(label).equals(rows.getAdapter().getItem(i))) index = i;
        }
        // If no item matches, index stays -1 and that is what is clicked.
        rows.performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePlayerListsTheVideosComments() throws Exception {
        VideoPlayerFragment player = openPlayerWithComments();
        List<String> texts = texts(player.commentsViewModel);
        // The stub data holds two comments on video 1_1, and both are expected by text.
        assertEquals(2, texts.size());
        assertTrue(texts.contains("Beautiful place"));
        assertTrue(texts.contains("Where is it?"));
    }

    @Test
    public void aCommentsPhotoShowsInItsRowAndATapOpensItFullScreen() throws Exception {
        VideoPlayerFragment player = openPlayerWithComments();
        // Comment 1 carries one photo, shown in its own nested list of attachments.
        androidx.recyclerview.widget.RecyclerView photos = row(player, 1).attachedRecycler;
        assertEquals(android.view.View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.measure(0, 0);
        // The nested list gets its own frame so that its first row has a view holder to tap.
        photos.layout(0, 0, 1080, 1000);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ViewImageDialog));
    }

    @Test
    public void aVideoWithoutCommentsKeepsItsTitleAndOwnerOverTheNoCommentsText() throws Exception {
        // Video 2 has no comments, so the wait watches the header's status text instead of the
        // list.
        tapVideo(2);
        VideoPlayerFragment[] player = new VideoPlayerFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoPlayerFragment) player[0] = (VideoPlayerFragment) f;
            }
            return player[0] != null && player[0].commentsHeaderAdapter != null && player[0].commentsHeaderAdapter.statusText != null;
        });
        assertEquals(android.view.View.VISIBLE, player[0].commentsList.getVisibility());
        // Position 0 of the comments list is the video's header, above any comments.
        VideoInfoHolder header = (VideoInfoHolder) player[0].commentsList.findViewHolderForAdapterPosition(0);
        assertEquals("City lights", header.titleView.getText().toString());
        assertEquals("Anna Berg", header.ownerView.getText().toString());
        assertEquals(main.getString(StringResources.no_comments), header.statusView.getText().toString());
    }

    @Test
    public void aReplyWrittenInThePlayerLandsInTheStoreAndTheList() throws Exception {
        VideoPlayerFragment player = openPlayerWithComments();
        // The reply button under Boris's comment.
        row(player, 1).replyButton.performClick();
        AlbumCreateFragment reply = shown(AlbumCreateFragment.class);
        reply.commentInput.setText("Nice view");
        ((AlertDialog) reply.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(player.commentsViewModel).contains("Nice view"));
        assertTrue(texts(player.commentsViewModel).contains("Nice view"));
        // The server's own answer is checked, so the reply must have been sent and not only added
        // locally.
        assertTrue(ask("video.getComments", "owner_id=1&video_id=1").contains("Nice view"));
        // The player's comment count grows with it.
        assertEquals("3", player.playerViewModel.video.comments);
    }

    @Test
    public void deletingACommentDropsItFromTheStoreAndTheList() throws Exception {
        // Only the user's own comments offer "delete" in their menu.
        long id = Long.parseLong(ask("video.createComment", "owner_id=1&video_id=1&message=Wrong%20video").replaceAll("\\D", ""));
        // The comment is created through the API before the player opens, so it is in the list
        // loaded with the video. Its id is the answer with every non-digit removed, which works
        // only if the id is the answer's only digits.
        VideoPlayerFragment player = openPlayerWithComments();
        // The count is kept as the player's string, and parsed after the delete to expect one
        // less.
        String before = player.playerViewModel.video.comments;
        row(player, id).dotsMenuView.performClick();
        // "delete" is looked up by label, so its position in the menu does not matter.
        pick(shown(CommentDialog.class), StringResourceIds.delete);
        ((AlertDialog) shown(DeleteCommentDialog.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two is the stub data's count, reached again once the created comment is gone.
        waitFor(() -> texts(player.commentsViewModel).size() == 2);
        assertEquals(2, texts(player.commentsViewModel).size());
        assertFalse(ask("video.getComments", "owner_id=1&video_id=1").contains("Wrong video"));
        // The player's comment count drops with the list.
        assertEquals(String.valueOf(Integer.parseInt(before) - 1), player.playerViewModel.video.comments);
    }

    @Test
    public void deletingASavedPostDropsItFromTheSavedPostsList() throws Exception {
        // An account signed in through the web login is restricted: it keeps its saved posts on the device.
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.refreshToken = "refresh-user-1";
        // Saved again, now with a refresh token, this account is the one the next line's startup
        // must treat as restricted.
        account.save(true);
        openHome("video");
        assertTrue(MainActivity.restrictedAccount);
        // The device's store of saved posts holds post -10_2.
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("owner_id", -10);
        row.put("post_id", 2);
        row.put("date", 1700000800);
        // A row for post -10_2 goes straight into the device's "posts" table, bypassing the API.
        FavoritesDatabaseHelper.getInstance().getWritableDatabase().insert("posts", null, row);
        // The drawer's Bookmarks, on its Posts tab.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_fave));
        // Runs the drawer navigation so the Bookmarks screen's tabs exist before faveTab looks for
        // the Posts tab.
        shadowOf(Looper.getMainLooper()).idle();
        FavePostsFragment saved = AlbumFaveTest.faveTab(main, StringResourceIds.posts, FavePostsFragment.class);
        // Saved posts load asynchronously, so the test waits until the list has an item.
        waitFor(() -> saved.viewModel != null && !saved.viewModel.isListEmpty());
        PostModel post = (PostModel) saved.viewModel.currentList().get(0);
        assertEquals(2, post.post_id);

        // The saved post's dots menu (screen 4) offers "delete", which removes it from the device.
        saved.recyclerView.measure(0, 0);
        // An 8000 px tall frame ensures the first post's row, including its dots menu, is laid
        // out.
        saved.recyclerView.layout(0, 0, 1080, 8000);
        saved.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.dots_menu).performClick();
        NewsOptionsDialog menu = shown(NewsOptionsDialog.class);
        android.widget.ListView rows = ((AlertDialog) menu.getDialog()).getListView();
        // Delete is expected to be the last item; the assertion checks its label first, so a
        // different menu order fails there instead of clicking another action.
        int delete = rows.getCount() - 1;
        assertEquals(menu.getString(StringResourceIds.delete), rows.getAdapter().getItem(delete));
        rows.performItemClick(null, delete, delete);
        // The list empties only after the removal reaches the device store and the list reloads.
        waitFor(() -> saved.viewModel.isListEmpty());
        assertTrue(saved.viewModel.isListEmpty());
    }

    @Test
    public void theBoardMenusSourceItemShowsTheCommunity() throws Exception {
        // A board's link opens the board, whose menu item shows the board's menu.
        Application.prefs.edit().putString("home_tab", "video").commit();
        // The board's link goes to the launcher, which hands it on through the intent it starts
        // for MainActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://vk.com/board10"));
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class, link).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The board screen is opened from the link asynchronously, so the test waits for it to
        // become current.
        waitFor(() -> main.getCurrentFragment() instanceof DetailScreen);
        shadowOf(main).clickMenuItem(ViewIds.menu);
        PlaylistFragment menu = shown(PlaylistFragment.class);
        ((AlertDialog) menu.getDialog()).getListView().performItemClick(null, 3, 3);
        // Idling shows the dialog chosen from row 3 before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SourceInfoDialog info = (SourceInfoDialog) main.getSupportFragmentManager().findFragmentByTag("SourceInfoDialog");
        // android.R.id.message is the standard AlertDialog message view.
        android.widget.TextView message = info.getDialog().findViewById(android.R.id.message);
        // The community's name arrives after the dialog is shown, so the test waits for it in the
        // message view.
        waitFor(() -> "Film Club".contentEquals(message.getText()));
        assertEquals("Film Club", message.getText().toString());
    }

    @Test
    public void thePlayersCommentsButtonOpensTheCommentsPanel() throws Exception {
        VideoPlayerFragment player = openPlayerWithComments();
        // The clock moves a second ahead, so the tap is not dropped as a double click after the
        // earlier taps.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        player.commentsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentsDialogFragment panel = (CommentsDialogFragment) main.getSupportFragmentManager().findFragmentByTag("CommentsDialogFragment");
        // The panel's list loads on its own, so the test waits until it holds the comments.
        waitFor(() -> !panel.viewModel.isListEmpty());
        assertEquals(2, texts(panel.viewModel).size());
        // Both the view model and the adapter must hold the two comments, showing the rows are
        // bound as well as loaded.
        assertEquals(2, panel.adapter.getItemCount());
    }

    @Test
    public void editingOwnCommentInThePlayerChangesItInTheStore() throws Exception {
        String created = ask("video.createComment", "owner_id=1&video_id=1&message=Frist");
        // Every non-digit is removed from the answer, leaving the new comment's id; this relies on
        // the id being its only digits.
        long id = Long.parseLong(created.replaceAll("\\D", ""));
        VideoPlayerFragment player = openPlayerWithComments();
        row(player, id).dotsMenuView.performClick();
        pick(shown(CommentDialog.class), StringResourceIds.edit);
        EditCommentDialog edit = shown(EditCommentDialog.class);
        edit.editText.setText("First");
        ((AlertDialog) edit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(player.commentsViewModel).contains("First"));
        assertTrue(texts(player.commentsViewModel).contains("First"));
        // Matching "First" with its quotes matches only a JSON string equal to First, not a longer
        // text that contains it.
        assertTrue(ask("video.getComments", "owner_id=1&video_id=1").contains("\"First\""));
    }

    /** Asks the web API replacement as user 1 and returns its answer. */
    private String ask(String method, String query) throws Exception {
        // Every call is made as user 1 with API version 5.131. The query is appended as is, so
        // callers must encode it, for example %20 in "Wrong%20video".
        URL url = new URL(server.baseUrl() + "/method/" + method + "?access_token=token-user-1&v=5.131&" + query);
        try (InputStream in = url.openStream()) {
            // The whole body is read and decoded as UTF-8, and try-with-resources closes the
            // stream.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
