/*
 * Refreshes a download's URL for its chosen quality from a newly loaded video. It acts only when
 * the DownloadHandler in owner.target is neither cancelled nor stopped, its quality is non-null
 * and its refresh thread has not been interrupted. When a link is found, the URL is stored, state
 * is saved and an active download is restarted. When none is found, an active download gets error
 * (3, 8). refreshed is set on both paths but stays unchanged when the early checks fail.
 */
package unnamed;

import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class QualityLinkResolver implements Runnable {
    public final ActionDispatcher2 owner;
    public final VideoModel video;

    public QualityLinkResolver(ActionDispatcher2 owner, VideoModel video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public final void run() {
        Thread refreshThread = ((DownloadHandler) this.owner.target).refreshThread;
        // A null refreshThread counts as not interrupted.
        boolean isInterrupted = refreshThread != null && refreshThread.isInterrupted();
        if (!((DownloadHandler) this.owner.target).cancelled && !((DownloadHandler) this.owner.target).stopped) {
            String quality = ((DownloadHandler) this.owner.target).downloadModel.quality;
            if (quality != null && !isInterrupted) {
                Pattern pattern = AppUtils.PATTERN;
                // Everything from the first space on is dropped, so "720p 60fps" becomes "720p"; a
                // label matching no case leaves url null.
                String quality2 = quality.replaceAll(" .*", "");

                String url = null;
                VideoModel video = this.video;
                // A null video or null links also leave url null, which leads to the error branch.
                if (video != null && video.links != null) {
                    switch (quality2) {
                        case "144p":
                            url = this.video.links.mp4_144p;
                            break;
                        case "240p":
                            url = this.video.links.mp4_240p;
                            break;
                        case "360p":
                            url = this.video.links.mp4_360p;
                            break;
                        case "480p":
                            url = this.video.links.mp4_480p;
                            break;
                        case "720p":
                            url = this.video.links.mp4_720p;
                            break;
                        case "1080p":
                            url = this.video.links.mp4_1080p;
                            break;
                        case "1440p":
                            url = this.video.links.mp4_1440p;
                            break;
                        case "2160p":
                            url = this.video.links.mp4_2160p;
                            break;
                    }
                }

                if (url != null) {
                    ((DownloadHandler) this.owner.target).downloadModel.url = url;
                    ((DownloadHandler) this.owner.target).saveState();

                    // Only an active download is restarted with start2, after running is cleared;
                    // an inactive one just keeps the saved URL.
                    if (((DownloadHandler) this.owner.target).isActive()) {
                        ((DownloadHandler) this.owner.target).running = false;
                        ((DownloadHandler) this.owner.target).start2();
                    }
                } else {
                    // An inactive download gets no error report when no link is found.
                    if (((DownloadHandler) this.owner.target).isActive()) {
                        ((DownloadHandler) this.owner.target).sendError(3, 8);
                    }
                }

                ((DownloadHandler) this.owner.target).refreshed = true;
            }
        }
    }
}
