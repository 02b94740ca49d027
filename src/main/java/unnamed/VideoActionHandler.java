/*
 * Applies one user action to in-memory models, with value giving the direction or new state: it
 * adjusts a video's comment count, toggles a comment's like, or, by actionType, toggles a post's
 * like, sets its favourite flag or adjusts its comment count. Each filter method returns true.
 */
package unnamed;

import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.likes.models.LikeModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class VideoActionHandler implements CommentUpdater, PostFilter, ModelFilter
{
	public final int     actionType;
	public final boolean value;

	public VideoActionHandler(final boolean b, final int actionType)
	{
		this.actionType = actionType;
		this.value = b;
	}

	@Override
	public final boolean applyTo(final VideoModel videoModel)
	{
		final String comments = videoModel.comments;
		int parseInt;
		// An empty count string counts as 0; otherwise it is parsed as an integer, and a
		// non-numeric string makes parseInt throw NumberFormatException.
		if (comments.isEmpty())
		{
			parseInt = 0;
		}
		else
		{
			parseInt = Integer.parseInt(comments.replaceAll("", ""));
		}
		final boolean value = this.value;
		int n;
		if (value)
		{
			n = parseInt + 1;
		}
		else
		{
			n = parseInt - 1;
		}
		// E.g. "5" with value true becomes 6, written back through formatCount.
		videoModel.comments = AppUtils.formatCount(n);
		return true;
	}

	@Override
	public final void apply(final CommentModel commentModel)
	{
		commentModel.clicked_like = false;
		// clicked_like is cleared either way; only a true value toggles the like, and the counter
		// follows the new state, so unliked with count 3 becomes liked with 4.
		if (this.value)
		{
			final LikeModel likes = commentModel.likes;
			final int count = likes.count;
			final boolean user_likes = likes.user_likes;
			final boolean b = !user_likes;
			int n;
			if (!user_likes)
			{
				n = count + 1;
			}
			else
			{
				n = count - 1;
			}
			likes.updateCounter(n);
			commentModel.likes.user_likes = b;
		}
	}

	@Override
	public final boolean accepts(final PostModel postModel)
	{
		switch (this.actionType)
		{
			default:
				// Any type other than 7 or 8 moves the comment count by one.
				postModel.updateCommentsCounter(this.value ? (postModel.comments + 1) : (postModel.comments - 1));
				break;
			case 7:
			{
				if (this.value)
				{
					final LikeModel likes = postModel.likes;
					final boolean user_likes = likes.user_likes;
					final boolean b = !user_likes;
					int n;
					if (!user_likes)
					{
						n = likes.count + 1;
					}
					else
					{
						n = likes.count - 1;
					}
					likes.updateCounter(n);
					postModel.likes.user_likes = b;
				}
				// Type 7 stamps the click time even when value is false.
				postModel.clicked_like = System.currentTimeMillis();
				break;
			}
			case 8:
			{
				postModel.is_favorite = this.value;
				break;
			}
		}
		return true;
	}
}
