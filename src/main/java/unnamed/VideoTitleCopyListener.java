/*
 * Long-press handler that copies the adapter item's video title to the clipboard with the
 * title_copied message, doing nothing when the item has no video; returning true marks the long
 * click as consumed.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.caldalia.vkvideoapp.video.models.VideoModel;

public final class VideoTitleCopyListener implements View.OnLongClickListener
{
	public final CommentsStatusAdapter host;
	public final Context              context;

	public VideoTitleCopyListener(final CommentsStatusAdapter videoView, final Context context)
	{
		this.host = videoView;
		this.context = context;
	}

	@Override
	public final boolean onLongClick(final View view)
	{
		final VideoModel videoModel = this.host.item.video;
		if (videoModel != null)
		{
			AppUtils.copyToClipboard(this.context, videoModel.title, StringResourceIds.title_copied);
		}
		return true;
	}
}
