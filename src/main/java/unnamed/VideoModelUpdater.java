/*
 * Copies a video's new state into other copies of the same video held by list items, comments and
 * wall posts. mode selects which fields applyTo copies and what onResult does. apply and accepts
 * both look through the attached videos for the first one whose owner_id and id match the stored
 * video. They copy the links, download flag, subtitles, preview thumbnails and links_created into
 * it. In onResult, a true result adds the video to, or removes it from, the list found by
 * AppUtils.findPagingState(5).
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class VideoModelUpdater implements CommentUpdater, AlbumUpdater, PostFilter, ModelFilter {
    /**
     * 4 and 1 are the only values checked. Every other value falls to the default branch in
     * applyTo and in onResult.
     */
    public final int mode;
    public final VideoModel video;

    public VideoModelUpdater(VideoModel video, int mode) {
        this.mode = mode;
        this.video = video;
    }

    @Override
    public boolean applyTo(VideoModel target) {
        VideoModel source;
        switch (mode) {
            case 4:
                // Mode 4 copies only the title and the two privacy fields. Links, player and other
                // playback fields are left alone.
                source = video;
                target.title = source.title;
                target.privacy_view = source.privacy_view;
                target.privacy_comment = source.privacy_comment;
                break;
            default:
                // The default branch also copies player and platform, which apply and accepts do
                // not copy.
                source = video;
                target.links = source.links;
                target.player = source.player;
                target.platform = source.platform;
                target.can_download = source.can_download;
                target.subtitles = source.subtitles;
                target.previewThumbs = source.previewThumbs;
                target.links_created = source.links_created;
                break;
        }
        return true;
    }

    @Override
    public void apply(CommentModel comment) {
        AttachesModel attaches = comment.attaches;
        if (attaches == null) return;
        List<VideoModel> videos = attaches.videos;
        if (videos == null) return;

        Iterator<VideoModel> iterator = videos.iterator();
        while (iterator.hasNext()) {
            VideoModel v = iterator.next();
            // Only the first match is updated. With attachments (10,3), (10,7), (10,7) and a
            // stored video (10,7), only the second entry changes.
            if (v.owner_id == video.owner_id && v.id == video.id) {
                v.links = video.links;
                v.can_download = video.can_download;
                v.subtitles = video.subtitles;
                v.previewThumbs = video.previewThumbs;
                v.links_created = video.links_created;
                return;
            }
        }
    }

    @Override
    public boolean accepts(PostModel post) {
        AttachesModel attaches = post.attaches;
        if (attaches == null) return false;
        List<VideoModel> videos = attaches.videos;
        if (videos == null) return false;

        for (VideoModel v : videos) {
            if (v.owner_id == video.owner_id && v.id == video.id) {
                v.links = video.links;
                v.can_download = video.can_download;
                v.subtitles = video.subtitles;
                v.previewThumbs = video.previewThumbs;
                v.links_created = video.links_created;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Boolean or the cast throws. A null or false result changes nothing
        // in either mode.
        Boolean value = (Boolean) result;
        switch (mode) {
            // Mode 1 adds the video to the list on true; every other mode removes it.
            case 1:
                if (Boolean.TRUE.equals(value)) {
                    PagingState state = AppUtils.findPagingState(5);
                    if (state != null) {
                        state.addItem(video);
                    }
                }
                break;
            default:
                if (Boolean.TRUE.equals(value)) {
                    PagingState state = AppUtils.findPagingState(5);
                    if (state != null) {
                        state.removeItem(video);
                    }
                }
                break;
        }
    }
}
