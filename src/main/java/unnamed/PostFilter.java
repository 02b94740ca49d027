/*
 * Decides whether a PostModel is kept: accepts returns true for posts that pass.
 */
package unnamed;

import org.caldalia.vkvideoapp.posts.models.PostModel;

public interface PostFilter {
    boolean accepts(PostModel post);
}
