/*
 * Turns a tap in the video options list into one action on the options dialog's video. The tapped
 * label is compared in turn with the dialog's localized strings, and the first match wins. Most
 * branches open another dialog with the video, or its owner and video ids, in a Bundle. The others
 * open a link, copy or share it, or start an API call or a device write. The video and instanceId
 * are read from the dialog at tap time; instanceId is the key under which the menu's list view
 * model is found.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Runs the item chosen in VideoOptionsDialog's list. Items are matched by their label, so each
 * label must equal its string resource; a label that matches no branch does nothing.
 */
public final class VideoOptionsClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the video, the instanceId and the localized labels, through getString, that the
     * items are matched against.
     */
    public final VideoOptionsDialog host;
    /**
     * The same array the dialog lists, so `which` indexes straight into it.
     */
    public final CharSequence[] items;
    public final Context context;

    public VideoOptionsClickListener(VideoOptionsDialog host, CharSequence[] items, Context context) {
        this.host = host;
        this.items = items;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        VideoOptionsDialog host = this.host;
        Context context = this.context;
        // Only the label text decides the action; position in the list does not matter.
        CharSequence item = this.items[which];
        VideoModel video = host.video;
        // A dialog whose video is already gone ignores the tap.
        if (video == null) return;
        int instanceId = host.instanceId;

        if (item.equals(host.getString(StringResourceIds.send_to_tv))) {
            DlnaDialog dlnaDialog = new DlnaDialog();
            Bundle args = new Bundle();
            // DlnaDialog gets the whole video, not just its ids.
            args.putParcelable("video_item", video);
            dlnaDialog.setArguments(args);
            AppUtils.showDialog(context, dlnaDialog);
        } else if (item.equals(host.getString(StringResourceIds.open_with))) {
            // A video with links opens its best stream in a chosen player; without links its page.
            if (video.isAvailableLinks()) {
                // pickLink chooses one stream from video.links; the page link goes along with it.
                AppUtils.openInExternalPlayer(context, AppUtils.pickLink(video.links), video.title, video.external, false);
            } else {
                AppUtils.openLinkWithChooser(context, video.external, null, true, StringResourceIds.open_with);
            }
        } else if (item.equals(host.getString(StringResourceIds.select_q_open))) {
            // false opens the quality list for watching; the download branch opens the same dialog
            // with true.
            AppUtils.showDialog(context, VideoQualityDialog.newInstance(video, false, instanceId));
        } else if (item.equals(host.getString(StringResourceIds.open_with_browser))) {
            AppUtils.openInBrowser(context, video.external, null, true);
        } else if (item.equals(host.getString(StringResourceIds.copy_link))) {
            AppUtils.copyText(context, video.external, StringResourceIds.link_copied);
        } else if (item.equals(host.getString(StringResourceIds.share))) {
            AppUtils.shareText(context, video.external, video.title);
        } else if (item.equals(host.getString(StringResourceIds.report))) {
            // The "video" argument names the kind of item being reported.
            AppUtils.showDialog(context, ReportDialog.newInstance(video.owner_id, video.id, "video"));
        } else if (item.equals(host.getString(StringResourceIds.source))) {
            // The video's owner_id is opened as a profile, with no second argument.
            AppUtils.openFragment(context, ProfileFragment.newInstance(video.owner_id, null));
        } else if (item.equals(host.getString(StringResourceIds.playlist))) {
            // The item is offered only when extra holds a description in its second slot.
            DescriptionDialog descriptionDialog = new DescriptionDialog();
            Bundle args = new Bundle();
            args.putString("text", video.extra[1]);
            descriptionDialog.setArguments(args);
            AppUtils.showDialog(context, descriptionDialog);
        } else if (item.equals(host.getString(StringResourceIds.comments))) {
            CommentsDialogFragment commentsDialog = new CommentsDialogFragment();
            Bundle args = new Bundle();
            args.putLong("owner_id", video.owner_id);
            args.putLong("item_id", video.id);
            // instanceId goes along so the comments dialog can reach the list the menu came from.
            args.putInt("instance_id", instanceId);
            commentsDialog.setArguments(args);
            AppUtils.showDialog(context, commentsDialog);
        } else if (item.equals(host.getString(StringResourceIds.download))) {
            // The item is greyed out when the video may not be downloaded; a tap then only says so.
            if (video.can_download) {
                AppUtils.showDialog(context, VideoQualityDialog.newInstance(video, true, instanceId));
            } else {
                AppUtils.showToast(context, null, StringResourceIds.video_cant_download);
            }
        } else if (item.equals(host.getString(StringResourceIds.post_to_wall))) {
            WallPostDialog wallPostDialog = new WallPostDialog();
            Bundle args = new Bundle();
            args.putParcelable("video_item", video);
            wallPostDialog.setArguments(args);
            AppUtils.showDialog(context, wallPostDialog);
        } else if (item.equals(host.getString(StringResourceIds.add_to_my_video))) {
            // While actions are blocked, the tap does nothing and shows no message.
            if (!AppUtils.isActionBlocked()) {
                // The list found under instanceId goes, with the ids, to ActionCallback kind 2,
                // which handles the video.add answer.
                VideoListViewModel viewModel = AppUtils.getViewModel(instanceId);
                RequestParams params = RequestParams.of("owner_id", video.owner_id, "video_id", video.id);
                new VKApiCall("video.add", params, null)
                        .setListener(new ActionCallback(viewModel, video.owner_id, video.id, 2));
            }
        } else if (item.equals(host.getString(StringResourceIds.add_to_album))) {
            AppUtils.showDialog(context, AddToAlbumDialog.newInstance(instanceId, 0, video));
        } else if (item.equals(host.getString(StringResourceIds.add_to_bookmarks))) {
            // As in the player: without an account the video goes to the bookmarks kept on the
            // device, with one to the account's bookmarks.
            if (!AppUtils.isLoggedIn()) {
                MediaHelper mediaHelper = MediaHelper.getInstance();
                // The background write and its dispatcher share a copy, not the object shown in
                // the list.
                VideoModel clone = video.clone();
                TaskRunner.getInstance().submitTask(new MediaHelperCallable(mediaHelper, clone, 0), new ActionDispatcher(mediaHelper, clone, 13));
            } else {
                CommonUtils.addVideoToFavorites(video, instanceId);
            }
            // The toast shows at once in both branches, before the write or request finishes.
            AppUtils.showToast(context, null, StringResourceIds.added_to_bookmarks);
        } else if (item.equals(host.getString(StringResourceIds.remove_from_bookmarks))) {
            // Removal shows no toast here, unlike adding.
            CommonUtils.removeVideoFromFavorites(video, instanceId);
        } else if (item.equals(host.getString(StringResourceIds.edit))) {
            VideoEditDialogFragment editDialog = new VideoEditDialogFragment();
            Bundle args = new Bundle();
            args.putParcelable("video_item", video);
            args.putInt("instance_id", instanceId);
            editDialog.setArguments(args);
            AppUtils.showDialog(context, editDialog);
        } else if (item.equals(host.getString(StringResourceIds.delete))) {
            DeleteVideoDialog deleteDialog = new DeleteVideoDialog();
            Bundle args = new Bundle();
            // The delete dialog gets only the ids and instanceId, not the video object.
            args.putLong("owner_id", video.owner_id);
            args.putLong("video_id", video.id);
            args.putInt("instance_id", instanceId);
            deleteDialog.setArguments(args);
            AppUtils.showDialog(context, deleteDialog);
        }
    }
}
