/*
 * Base view model that changes a video list by copy. Each operation finds the first entry whose id
 * and owner match. It then posts a copied list with that entry replaced or removed, and the
 * searched list object is left as it was. All three operations do nothing while isLocked() returns
 * true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.video.models.VideoModel;

public abstract class VideoListUpdater extends VideoListViewModel {

    public VideoListUpdater(int type) {
        super(type);
    }

    @Override
    public final void setFavorite(long owner_id, long videoId, boolean is_favorite) {
        if (!isLocked()) {
            List<VideoModel> videos = currentList();
            for (int i = 0; i < videos.size(); i++) {
                VideoModel video = videos.get(i);
                // Null entries are skipped, and only the first match changes; later entries with
                // the same ids stay as they are.
                if (video != null && video.id == videoId && video.owner_id == owner_id) {
                    // The match is cloned so that the object still held by the current list is not
                    // mutated before the new list is posted.
                    VideoModel newVideo = video.clone();
                    newVideo.is_favorite = is_favorite;
                    ArrayList<VideoModel> newVideos = copyList();
                    newVideos.set(i, newVideo);
                    postList(newVideos);
                    break;
                }
            }
        }
    }

    @Override
    public final void updateVideoIf(long owner_id, long videoId, long modification_date) {
        // VideoMatcher receives the modification date and the literal 4 as given; its matches
        // result on the clone decides whether anything is posted.
        VideoMatcher matcher = new VideoMatcher(modification_date, 4);
        if (!isLocked()) {
            List<VideoModel> videos = currentList();
            for (int i = 0; i < videos.size(); i++) {
                VideoModel video = videos.get(i);
                if (video != null && video.id == videoId && video.owner_id == owner_id) {
                    VideoModel newVideo = video.clone();
                    // When the matcher rejects the clone, no list is posted, but the loop still
                    // stops at this first match.
                    if (matcher.matches(newVideo)) {
                        ArrayList<VideoModel> newVideos = copyList();
                        newVideos.set(i, newVideo);
                        postList(newVideos);
                    }
                    break;
                }
            }
        }
    }

    public abstract void setVideos(ArrayList videos);

    @Override
    public final void removeVideo(long owner_id, long videoId) {
        if (!isLocked()) {
            List<VideoModel> videos = currentList();
            for (int i = 0; i < videos.size(); i++) {
                VideoModel video = videos.get(i);
                if (video != null && video.id == videoId && video.owner_id == owner_id) {
                    ArrayList<VideoModel> newVideos = copyList();
                    // Removes by position i in the copied list, then posts the shortened copy.
                    newVideos.remove(i);
                    postList(newVideos);
                    break;
                }
            }
        }
    }
}
