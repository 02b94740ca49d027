/*
 * Builds the options menu shown for one video. The dialog reads the video, the caller code from,
 * an instance id and an optional album id from its arguments. It then assembles labels according
 * to the video's error, restriction, playability and permission flags. Labels are added in a fixed
 * order, and the same array is handed to VideoOptionsClickListener, which handles the taps. The
 * video reference is dropped on detach.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vk.sdk.api.model.VKApiVideo;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.R;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.appcompat.app.AlertDialog;

public class VideoOptionsDialog extends DialogFragment {

    public int from, instanceId;
    public long albumId;
    public VideoModel video;

    public static VideoOptionsDialog newInstance(VideoModel video, int from, int instanceId, long... albumId) {
        VideoOptionsDialog fragment = new VideoOptionsDialog();
        Bundle args = new Bundle();
        args.putParcelable("video_item", video);
        args.putInt("from", from);
        args.putInt("instance_id", instanceId);
        // Only the first album id is used; calling with none stores -1.
        args.putLong("album_id", albumId.length > 0 ? albumId[0] : -1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("VideoDialog");

        video = getArguments().getParcelable("video_item");
        from = getArguments().getInt("from");
        instanceId = getArguments().getInt("instance_id");
        albumId = getArguments().getLong("album_id");
    }

    @Override
    public final void onDetach() {
        video = null;
        super.onDetach();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppUtils.releaseDialog(getDialog());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context;
        try {
            // requireContext throws IllegalStateException when the fragment is not attached; the
            // fragment is then closed and the base dialog returned, so no menu is built.
            context = requireContext();
        } catch (IllegalStateException e) {
            AppUtils.closeFragment(this);
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.video_single);

        ArrayList<String> menu = new ArrayList<>();
        boolean videoHasError = video.error != null;
        VKApiVideo.Restriction restriction = video.restriction;
        boolean videoIsRestricted = restriction != null && !restriction.can_play;
        // playMode 0 means no direct playback, 1 an .mp4 link and 2 a live or external-platform
        // stream. Only VK videos without error or restriction get a non-zero mode. For example, a
        // link ending in .mp4?x=1 gives 1, while any positive liveStatus gives 2 whatever the
        // link.
        int playMode = 0;
        if (!videoHasError && !videoIsRestricted && video.isVkVideo) {
            if (video.isAvailableLinks()) {
                String uri = AppUtils.pickLink(video.links);
                playMode = video.liveStatus > 0  || AppUtils.isExternalPlatform(video.platform) ? 2 : uri.matches(".+\\.mp4(\\?.*)?") ? 1 : 0;
            } else {
                // Without links, only a restricted account gets a mode: 2 for live, otherwise 1.
                if (MainActivity.restrictedAccount) {
                    playMode = video.liveStatus > 0 ? 2 : 1;
                }
            }
            // Send-to-TV also depends on the dlna_support preference, which counts as on when
            // unset.
            if (playMode > 0) {
                if (Application.prefs.getBoolean("dlna_support", true))
                    menu.add(getString(R.string.send_to_tv));
                menu.add(getString(R.string.open_with));
            }
            if (playMode == 1) {
                menu.add(getString(R.string.select_q_open));
            }
        }
        menu.add(getString(R.string.open_with_browser));
        menu.add(getString(R.string.copy_link));

        if (!(videoHasError || videoIsRestricted)) {
            menu.add(getString(R.string.share));
            if (!video.isVkVideo || playMode > 0) menu.add(getString(R.string.report));
        }
        menu.add(getString(R.string.source));

        if (!videoHasError) {
            if (video.extra != null && video.extra.length == 2 &&
                    video.extra[1] != null) menu.add(getString(R.string.playlist));
            if (video.can_comment) menu.add(getString(R.string.comments));
            if (!videoIsRestricted && playMode == 1) menu.add(getString(R.string.download));
            if (video.can_repost) menu.add(getString(R.string.post_to_wall));
            if (video.can_add) {
                if (from != 1) menu.add(getString(R.string.add_to_my_video));
                menu.add(getString(R.string.add_to_album));
            }
            boolean isAddedFlow;
            // With favorites enabled, from 5 or an already-favorited video offers removal;
            // otherwise adding is offered unless the video is restricted. Without favorites, from
            // 5 and 6 count as the added flow for deletion, and adding needs a non-empty added
            // value other than "0".
            if (AppUtils.isFaveEnabled()) {
                isAddedFlow = false;
                if (from == 5 || video.is_favorite) {
                    menu.add(getString(R.string.remove_from_bookmarks));
                } else {
                    if (!videoIsRestricted) menu.add(getString(R.string.add_to_bookmarks));
                }
            } else {
                isAddedFlow = from == 5 || from == 6;
                if (from != 5 && !videoIsRestricted && !TextUtils.isEmpty(video.added) &&
                        !"0".equals(video.added))
                    menu.add(getString(R.string.add_to_bookmarks));
            }
            if (video.can_edit && (from == 1 || from == 3)) menu.add(getString(R.string.edit));
            // Delete appears for caller codes 1, 3, 13, 36 and 37, and for 5 and 6 only when
            // favorites are disabled.
            if (from == 1 || from == 3 || isAddedFlow ||
                    from == 36 || from == 37 || from == 13) menu.add(getString(R.string.delete));
        }

        final CharSequence[] items = menu.toArray(new String[0]);
        // The listener gets the exact labels shown, so adding or reordering entries here changes
        // what it receives.
        builder.setItems(items, new VideoOptionsClickListener(this, items, context));
        AlertDialog dialog = builder.create();
        // The show listener is attached only when the video cannot be downloaded.
        if (!video.can_download) dialog.setOnShowListener(new DialogShowListener(this, dialog, 1));
        AppUtils.prepareDialog(dialog, requireActivity());
        return dialog;
    }
}
