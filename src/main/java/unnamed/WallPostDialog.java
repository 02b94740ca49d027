/*
 * Dialog for composing a wall post from text and a list of videos. It seeds both from the shared
 * Application.wallPostModel and adds the video passed in the arguments when fewer than ten are
 * listed. It offers save, cancel and publish buttons plus a settings popup for post options. Views
 * and the popup are built in onCreateDialog and released in onDestroyView, while the video fields
 * last until onDestroy; saveWallPostVideos writes the trimmed text and the working list back to
 * the model.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.wall.models.WallPostModel;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

public class WallPostDialog extends DialogFragment {
  public NestedScrollView scrollView;
  public EditText textInput;
  public TextView countView;
  public RecyclerView recyclerView;
  /**
   * Set only in onCreate but read by each onCreateDialog, which is why it is cleared in onDestroy
   * rather than onDestroyView.
   */
  public VideoModel video;
  public PopupMenu popupMenu;
  /**
   * Working copy of the post's videos, rebuilt from the model in each onCreateDialog and shared
   * with the grid adapter.
   */
  public ArrayList videos;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.trackScreen("WallPostDialog");
    Bundle args = getArguments();
    // getArguments() must be non-null here, or this line throws.
    video = args.getParcelable("video_item");
    // While the model is still busy with a previous action, the dialog dismisses itself and shows
    // a message instead.
    if (Application.wallPostModel.isLoading) {
      AppUtils.dismissDialog(this);
      AppUtils.showMessage(requireContext(), null, StringResourceIds.prev_action_not_completed);
    }
  }

  @Override
  public final void onDestroy() {
    video = null;
    videos = null;
    super.onDestroy();
  }

  @Override
  public final void onDestroyView() {
    RecyclerView rv = recyclerView;
    // The adapter is detached and the popup dismissed before the fields are nulled, so nothing
    // keeps the old view hierarchy alive.
    if (rv != null) rv.setAdapter(null);
    PopupMenu popup = popupMenu;
    if (popup != null) popup.dismiss();
    recyclerView = null;
    scrollView = null;
    textInput = null;
    popupMenu = null;
    countView = null;
    super.onDestroyView();
  }

  @Override
  public final void onResume() {
    super.onResume();
    View scroll = scrollView;
    // The task goes through the scroll view's message queue, so it runs after pending layout;
    // without a view, nothing is posted.
    if (scroll != null) scroll.post(new TaskRunnable(23, this));
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Context ctx = requireContext();
    AlertDialog dialog = new AlertDialog.Builder(ctx).create();
    View header = getLayoutInflater().inflate(LayoutRes.dialog_header_button, null);
    ((TextView) header.findViewById(ViewIds.title)).setText(StringResourceIds.post_to_wall);
    dialog.setCustomTitle(header);

    View content = getLayoutInflater().inflate(LayoutRes.dialog_wall_post, null);
    dialog.setView(content);

    View settingsBtn = header.findViewById(ViewIds.button);
    ((ImageView) settingsBtn.findViewById(ViewIds.button_image))
        .setImageResource(DrawableResources.ic_settings);

    ContextThemeWrapper popupStyle = new ContextThemeWrapper(ctx, StyleRes.PopupMenu);
    // The popup is anchored to the header's settings button; the third argument is its gravity.
    popupMenu = new PopupMenu(popupStyle, settingsBtn, 5);
    popupMenu.inflate(MenuRes.wall_post_menu);
    popupMenu.setOnMenuItemClickListener(new MultiTypeHandler(12));

    // Reflect the saved post options in the settings menu.
    Menu menuItems = popupMenu.getMenu();
    for (int i = 0; i < menuItems.size(); i++) {
      MenuItem item = menuItems.getItem(i);
      if (item.getItemId() == ViewIds.friends_only) {
        item.setChecked(Application.wallPostModel.friendsOnly);
      } else if (item.getItemId() == ViewIds.close_comments) {
        item.setChecked(Application.wallPostModel.closeComments);
      } else if (item.getItemId() == ViewIds.mute_notifications) {
        item.setChecked(Application.wallPostModel.muteNotifications);
      }
      // Every item, whichever option it is, gets a blank action view and an expand listener.
      item.setShowAsAction(8);
      item.setActionView(new View(ctx));
      item.setOnActionExpandListener(new ActionExpandHandler(1));
    }

    settingsBtn.setOnClickListener(new ClickDispatcher(24, this));

    scrollView = (NestedScrollView) content.findViewById(ViewIds.scrollView);
    textInput = (EditText) content.findViewById(ViewIds.text);
    countView = (TextView) content.findViewById(ViewIds.count);
    // Text and videos start from the model each time the dialog is built, so edits not yet saved
    // are lost when the view is rebuilt.
    textInput.setText(Application.wallPostModel.text);
    videos = new ArrayList<VideoModel>(Application.wallPostModel.getVideos());
    VideoModel video = this.video;
    // Add the passed video unless the post is full or already contains it.
    if (video != null && videos.size() < 10) {
      boolean exists = false;
      // Duplicates are found by comparing the external field against the model's list, not the
      // working copy; with 3 saved videos and a new one the count shows 4, while a passed video
      // that is already saved leaves it at 3.
      Iterator<VideoModel> it = Application.wallPostModel.getVideos().iterator();
      while (it.hasNext()) {
        VideoModel v = it.next();
        if (v != null && v.external.equals(video.external)) {
          exists = true;
          break;
        }
      }
      if (!exists) videos.add(this.video);
    }
    countView.setText(String.valueOf(videos.size()));
    recyclerView = (RecyclerView) content.findViewById(ViewIds.recycler_view);
    // Two-column grid with spacing from a dimension resource; fixed size means adapter changes do
    // not resize the RecyclerView.
    GridLayoutManager grid = new GridLayoutManager(ctx, 2);
    recyclerView.setLayoutManager(grid);
    int padding = getResources().getDimensionPixelSize(DimenResources.wall_post_images_padding);
    recyclerView.addItemDecoration(new GridSpacingDecoration(padding));
    recyclerView.setHasFixedSize(true);
    VideoGridAdapter adapter = new VideoGridAdapter(videos, this);
    recyclerView.setAdapter(adapter);

    // Ids -1, -2 and -3 are the positive, negative and neutral button slots; Save and Publish
    // share WallPostButtonListener and are told apart by its last argument, 0 or 1.
    dialog.setButton(-1, getString(StringResourceIds.save), new WallPostButtonListener(this, ctx, 0));
    dialog.setButton(-2, getString(StringResourceIds.cancel), new RateAppDialogListener(16));
    dialog.setButton(-3, getString(StringResourceIds.publish), new WallPostButtonListener(this, ctx, 1));
    return dialog;
  }

  public final void saveWallPostVideos() {
    // After onDestroyView textInput is null, so this call does nothing then.
    EditText input = textInput;
    if (input != null) {
      WallPostModel.setWallPostVideos(input.getText().toString().trim(), videos);
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    PopupMenu popup = popupMenu;
    // Any open popup is dismissed when the configuration changes.
    if (popup != null) popup.dismiss();
  }
}
