package unnamed;

import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.likes.models.LikeModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class VideoActionHandler implements Consumer2, CommentUpdater, ErrorCallback2, PostFilter, ModelFilter, yads.ng1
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
		videoModel.comments = AppUtils.formatCount(n);
		return true;
	}

	@Override
	public final void accept(final Object o)
	{
		switch (this.actionType)
		{
			default:
			{
				final boolean value = this.value;
				final PlayerHolder playerHolder = (PlayerHolder)o;
				playerHolder.onFlagChanged(value);
				break;
			}
			case 5:
			{
				final boolean value2 = this.value;
				final PlayerHolder playerHolder2 = (PlayerHolder)o;
				playerHolder2.onSettingChanged(value2);
				break;
			}
			case 4:
			{
				final boolean value3 = this.value;
				final PlayerHolder playerHolder3 = (PlayerHolder)o;
				playerHolder3.onOptionChanged(value3);
				break;
			}
		}
	}

	@Override
	public final void apply(final CommentModel commentModel)
	{
		commentModel.clicked_like = false;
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
	public final boolean updatePost(final PostModel postModel)
	{
		switch (this.actionType)
		{
			default:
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

	@Override
	public final void invoke(final Object o)
	{
		switch (this.actionType)
		{
			default:
			{
				yads.xn0.a(this.value, (yads.nf2)o);
				break;
			}
			case 0:
			{
				final boolean value2 = this.value;
				final PairSink pairSink2 = (PairSink)o;
				pairSink2.onIsPlayingChanged(value2);
				break;
			}
			case 2:
			{
				final boolean value = this.value;
				final PairSink pairSink = (PairSink)o;
				pairSink.onEnabledChanged(value);
				break;
			}
			case 3:
			{
				final boolean value3 = this.value;
				final PairSink pairSink3 = (PairSink)o;
				pairSink3.onSkipSilenceEnabledChanged(value3);
				break;
			}
		}
	}
}
