package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Changes a copy of a listed video in place and tells whether the change is to be kept; a list
 * replaces its entry only when it is.
 */
public interface ModelFilter {
    boolean applyTo(VideoModel video);
}
