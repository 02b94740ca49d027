/*
 * Dialog click handler that opens the dialog's video. VK videos open through the second link
 * parsed from their links, with title and platform; other videos open their player link. The
 * clicked button index is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class OpenVideoListener implements DialogInterface.OnClickListener {

    public final VideoOptionsDialog videoFragment;
    public final Context context;

    public OpenVideoListener(VideoOptionsDialog fragment, Context context) {
        videoFragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (videoFragment.video.isVkVideo) {
            // Index 1 is read, so the parsed array must hold at least two entries.
            String[] links = AppUtils.parseLinks(videoFragment.video.links, false);
            AppUtils.openVkVideo(context, links[1], videoFragment.video.title, videoFragment.video.platform, false);
        } else {
            AppUtils.openLink(context, videoFragment.video.player, null, false);
        }
    }
}
