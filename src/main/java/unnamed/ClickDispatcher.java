/*
 * Routes view clicks to one of many behaviours picked by the kind code given at construction,
 * casting target to whatever type that kind expects, so a mismatched kind and target fail with
 * ClassCastException only when the view is clicked. Several kinds read a dialog's inputs, build
 * RequestParams, start a VKApiCall with a result listener and then dismiss the dialog. Others hand
 * text back to a parent fragment through setFragmentResult, or open a dialog, popup or settings
 * screen. Kind values with no case, such as 12, 13, 14 and 22, fall to the default branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.google.android.material.internal.NavigationMenuItemView;

import java.util.Map;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.PinLockActivity;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * One instance serves one view, and the pair (kind, target) fixes what a click on it does.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch, and values 0–11, 15–21, 23 and 24 have their own cases.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each case, so its runtime type must match the kind.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ((ClickHandler) target).onClick(view);
                break;
            }
            case 1: {
                AlbumCreateDialog albumDialog = (AlbumCreateDialog) target;
                String title = albumDialog.titleInput.getText().toString().trim();
                // A blank or whitespace-only title does nothing, so the dialog stays open for
                // another try.
                if (!title.isEmpty()) {
                    int privacyIndex = albumDialog.privacySpinner.getSelectedItemPosition();
                    // The spinner position indexes listPrivacyValues, so the spinner's entries
                    // must line up with that array, e.g. position 1 picks the array's second
                    // value.
                    String privacy = albumDialog.getResources().getStringArray(ArrayIds.listPrivacyValues)[privacyIndex];
                    int index = albumDialog.instanceId;

                    // When shouldSkipRequest is true no album is created, but the dialog is still
                    // dismissed below.
                    if (!AppUtils.shouldSkipRequest()) {
                        Bundle animateBundle = new Bundle();
                        PagingState fragment = AppUtils.findRefreshTarget(index);

                        // The refresh animation is started on the target fragment for every index
                        // except 2, and the same bundle goes on to the result handler.
                        if (index != 2 && fragment != null) {
                            animateBundle.putBoolean("refresh_animation", true);
                            fragment.sendResult(animateBundle);
                        }

                        RequestParams params = RequestParams.of(
                                "title", title,
                                "privacy", privacy
                        );

                        // The handler receives the index, fragment, bundle, title and privacy so
                        // it can act on the list when the request returns.
                        new VKApiCall("video.addAlbum", params, null).setListener(
                                new AlbumResultHandler(index, fragment, animateBundle, title, privacy));
                    }

                    AppUtils.dismiss(albumDialog);
                }
                break;
            }
            case 2: {
                AlbumCreateFragment commentDialog = (AlbumCreateFragment) target;
                String text = commentDialog.commentInput.getText().toString().trim();
                if (!text.isEmpty()) {
                    String tag;
                    // Type 2 answers the player, type 4 the topic screen, and any other type the
                    // comments screen; the tag must match the key the receiving fragment listens
                    // for.
                    if (commentDialog.type == 2) tag = "VideoPlayerFragment";
                    else if (commentDialog.type == 4) tag = "TopicFragment";
                    else tag = "CommentsFragment";

                    // The text goes under "add_comment" with the reply id beside it.
                    Bundle data = BundleFactory.bundleOf("add_comment", text);
                    data.putLong("reply_id", commentDialog.replyId);
                    commentDialog.getParentFragmentManager().setFragmentResult(tag, data);
                    AppUtils.dismiss(commentDialog);
                }
                break;
            }
            case 3: {
                AlertButtonController alert = (AlertButtonController) target;
                Message msg = null;
                // Message.obtain makes a new message from the stored one, so the button's template
                // can be sent again on a later click; only the button that was clicked is checked.
                if (view == alert.positiveButton && alert.positiveMessage != null) msg = Message.obtain(alert.positiveMessage);
                else if (view == alert.negativeButton && alert.negativeMessage != null) msg = Message.obtain(alert.negativeMessage);
                else if (view == alert.neutralButton && alert.neutralMessage != null) msg = Message.obtain(alert.neutralMessage);
                if (msg != null) msg.sendToTarget();
                // Message 1 with the dialog interface is sent on every click, even when the button
                // had no message of its own.
                alert.handler.obtainMessage(1, alert.dialogInterface).sendToTarget();
                break;
            }
            case 4: {
                AuthActivity activity = (AuthActivity) target;
                if (!AppUtils.shouldSkipAuth() && !AppUtils.shouldSkipRequest()) {
                    // Any saved entry in the account store means accounts exist, so the chooser is
                    // shown; a null map counts as zero entries.
                    Map<String, ?> map = ((SharedPreferences) AccountStore.getInstance().preferences).getAll();
                    int size = 0;
                    if (map != null) size = map.size();
                    if (size > 0) AppUtils.showDialog(activity, new AccountsDialogFragment());
                    else activity.navigateIfAuthorized();
                }
                break;
            }
            case 5: {
                CancelableDialog d = (CancelableDialog) target;
                if (d.cancelable && d.isShowing()) {
                    // The windowCloseOnTouchOutside attribute is read from the theme once,
                    // defaulting to true, then cached so later clicks skip the lookup.
                    if (!d.closeOnTouchOutsideSet) {
                        TypedArray a = d.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        d.closeOnTouchOutside = a.getBoolean(0, true);
                        // The TypedArray must be recycled after reading.
                        a.recycle();
                        d.closeOnTouchOutsideSet = true;
                    }
                    if (d.closeOnTouchOutside) d.cancel();
                }
                break;
            }
            case 6: {
                EditAlbumDialog editAlbumDialog = (EditAlbumDialog) target;
                String title = editAlbumDialog.titleInput.getText().toString().trim();
                if (!title.isEmpty()) {
                    int privacyIndex = editAlbumDialog.privacySpinner.getSelectedItemPosition();
                    String privacy = editAlbumDialog.getResources().getStringArray(ArrayIds.listPrivacyValues)[privacyIndex];

                    // The new title and privacy are set on the result of album.clone(), and that
                    // object, not editAlbumDialog.album itself, goes into the request and the
                    // callback.
                    VideoAlbumModel album = editAlbumDialog.album.clone();
                    album.title = title;
                    album.privacy = privacy;

                    int index = editAlbumDialog.instanceId;

                    if (!AppUtils.shouldSkipRequest()) {
                        Bundle animateBundle = new Bundle();
                        PagingState fragment = AppUtils.findRefreshTarget(index);

                        // Unlike album creation, the refresh animation here runs only when index
                        // is exactly 35.
                        if (index == 35 && fragment != null) {
                            animateBundle.putBoolean("refresh_animation", true);
                            fragment.sendResult(animateBundle);
                        }

                        RequestParams params = RequestParams.of(
                                "album_id", album.id,
                                "title", album.title,
                                "privacy", album.privacy
                        );

                        new VKApiCall("video.editAlbum", params, null).setListener(
                                new EditAlbumCallback(fragment, album, animateBundle, 0));
                    }

                    AppUtils.dismiss(editAlbumDialog);
                }
                break;
            }
            case 7: {
                EditCommentDialog editCommentDialog = (EditCommentDialog) target;
                String text = editCommentDialog.editText.getText().toString().trim();
                if (!text.isEmpty()) {
                    // When the text is unchanged no result is posted and the dialog is just
                    // dismissed.
                    if (!editCommentDialog.oldText.equals(text)) {
                        String tag;
                        if (editCommentDialog.type == 2) tag = "VideoPlayerFragment";
                        else if (editCommentDialog.type == 4) tag = "TopicFragment";
                        else tag = "CommentsFragment";
                        Bundle data = BundleFactory.bundleOf("edit_comment", text);
                        data.putLong("comment_id", editCommentDialog.commentId);
                        editCommentDialog.getParentFragmentManager().setFragmentResult(tag, data);
                    }
                    AppUtils.dismiss(editCommentDialog);
                }
                break;
            }
            case 8: {
                VideoInfoHolder videoPlayerFragment = (VideoInfoHolder) target;
                VideoModel videoModel = videoPlayerFragment.screen.video;
                SourceModel sourceModel = videoPlayerFragment.screen.source;

                // A banned source, a missing video or source, or a like already in progress leaves
                // the click ignored.
                if (videoModel != null && sourceModel != null && !sourceModel.is_banned && !videoModel.clicked_like) {
                    // Set before the request so further taps are ignored by the check above while
                    // clicked_like stays true; the request asks for the opposite of the current
                    // user_likes.
                    videoModel.clicked_like = true;
                    LikeHelper.setLike(sourceModel.id, videoModel.id, !videoModel.likes.user_likes, videoPlayerFragment.screen.cacheKey());
                }
                break;
            }
            case 9: {
                MainActivity activity = (MainActivity) target;
                AppUtils.showDialog(activity, new AccountsDialogFragment());
                break;
            }
            case 10: {
                com.google.android.material.datepicker.MaterialCalendar<?> picker = (com.google.android.material.datepicker.MaterialCalendar<?>) target;
                // The calendar's own selector toggle swaps day and year selection and announces
                // the mode it switches to.
                View toggle = picker.requireView().findViewById(com.google.android.material.R.id.month_navigation_fragment_toggle);
                // A layout without the toggle makes the click do nothing.
                if (toggle != null) {
                    toggle.performClick();
                }
                break;
            }
            case 11: {
                androidx.mediarouter.app.MediaRouteChooserDialog dialog = (androidx.mediarouter.app.MediaRouteChooserDialog) target;
                dialog.dismiss();
                break;
            }
            case 15: {
                com.google.android.material.internal.NavigationMenuPresenter navigationMenuPresenter = (com.google.android.material.internal.NavigationMenuPresenter) target;
                NavigationMenuItemView menuItemView = (NavigationMenuItemView) view;
                // Updates stay suspended while the item acts, and the view is refreshed only when
                // a checkable item was actually performed and checked.
                navigationMenuPresenter.setUpdateSuspended(true);
                androidx.appcompat.view.menu.MenuItemImpl itemData = menuItemView.getItemData();
                boolean performed = itemData != null && itemData.invoke();
                boolean checked = false;
                // Only a checkable item whose invoke returned true becomes the checked item.
                if (itemData != null && itemData.isCheckable() && performed) {
                    navigationMenuPresenter.setCheckedItem(itemData);
                    checked = true;
                }
                navigationMenuPresenter.setUpdateSuspended(false);
                if (checked) navigationMenuPresenter.updateMenuView(false);
                break;
            }
            case 16: {
                // PopupMenu.show requires an anchor (IllegalStateException otherwise) and opens at
                // offset 0, 0.
                ((ViewImageDialog) target).popupMenu.show();
                break;
            }
            case 17: {
                PinLockActivity activity = (PinLockActivity) target;
                AccountMenuDialog netCheckDialog = new AccountMenuDialog();
                Bundle data = new Bundle();
                data.putBoolean("from_pin_lock", true);
                netCheckDialog.setArguments(data);
                AppUtils.showDialog(activity, netCheckDialog);
                break;
            }
            case 18: {
                SubtitlesDialog updatePlaylistDialog = (SubtitlesDialog) target;
                String subSettings = Application.prefs.getString("sub_settings", "0");
                // A missing setting defaults to "0", which opens the in-app subtitle dialog; any
                // other value opens the system captioning screen with request code 112.
                if ("0".equals(subSettings)) {
                    AppUtils.showDialog(view.getContext(), new SubtitleSettingsDialog());
                } else {
                    Intent intent = new Intent("android.settings.CAPTIONING_SETTINGS");
                    try {
                        updatePlaylistDialog.requireActivity().startActivityForResult(intent, 112);
                    } catch (Exception e) {
                        AppUtils.showError(view.getContext(), e);
                    }
                }
                // The dialog is dismissed on both paths, including after an error.
                AppUtils.dismiss(updatePlaylistDialog);
                break;
            }
            case 19: {
                Preference p = (Preference) target;
                p.performClick();
                break;
            }
            case 20: {
                View titleBar = (View) target;
                // Only VISIBLE switches to GONE; GONE and INVISIBLE both become VISIBLE.
                if (titleBar.getVisibility() == View.VISIBLE) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 21: {
                Toolbar toolbar = (Toolbar) target;
                // Nothing happens when no item is expanded.
                toolbar.collapseActionView();
                break;
            }
            case 23: {
                VideoUploadFragment youtubeDialog = (VideoUploadFragment) target;
                // Without a chosen file the click does nothing.
                if (youtubeDialog.fileUri != null) {
                    Context context = view.getContext();

                    String viewPrivacy = AppUtils.getSelectedValue(context, youtubeDialog.viewPrivacySpinner, ArrayIds.listPrivacyValues);
                    String commentPrivacy = AppUtils.getSelectedValue(context, youtubeDialog.commentPrivacySpinner, ArrayIds.listPrivacyValues);
                    int wallpost = youtubeDialog.wallpostCheckBox.isChecked() ? 1 : 0;

                    // On API 33 and above, a result other than 0 (PERMISSION_GRANTED) means
                    // notifications are not allowed, so only the permission request is launched
                    // and the dialog stays open for another click.
                    if (Build.VERSION.SDK_INT >= 33 && ColorResources.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                        youtubeDialog.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    } else {
                        // A negative album id is stored back as 0 before being sent as album_id.
                        if (youtubeDialog.albumId < 0) youtubeDialog.albumId = 0;

                        FragmentActivity activity = youtubeDialog.requireActivity();
                        String path = youtubeDialog.fileUri;
                        String title = youtubeDialog.titleInput.getText().toString();
                        String description = youtubeDialog.descriptionInput.getText().toString();
                        long album_id = youtubeDialog.albumId;

                        // The request is skipped when shouldSkipRequest is true, but the dialog is
                        // still dismissed.
                        if (!AppUtils.shouldSkipRequest()) {
                            RequestParams params = RequestParams.of(
                                    "name", title,
                                    "description", description,
                                    "album_id", album_id,
                                    "privacy_view", viewPrivacy,
                                    "privacy_comment", commentPrivacy,
                                    "wallpost", wallpost
                            );
                            new VKApiCall("video.save", params, null).setListener(
                                    new VideoSaveCallback(title, activity, path, viewPrivacy));
                        }

                        AppUtils.dismiss(youtubeDialog);
                    }
                }
                break;
            }
            case 24: {
                // Same rule as the other popup: an anchor is required.
                ((WallPostDialog) target).popupMenu.show();
                break;
            }
            // Any kind without its own case lands here, so target must then be an
            // ActivityFinisher.
            default: {
                ActivityFinisher activity = (ActivityFinisher) target;
                // The state is set to 2 before the host activity is finished.
                activity.state = 2;
                activity.host.finish();
                break;
            }
        }
    }
}
