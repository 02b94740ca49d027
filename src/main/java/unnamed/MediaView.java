/*
 * FrameLayout created from a Context, with setters accepting an ImageView scale type and
 * MediaContent.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView extends FrameLayout {
	
	public MediaView(Context context) {
		super(context);
	}
	
	public void setImageScaleType(ImageView.ScaleType scaleType) {}
	
	public void setMediaContent(MediaContent mediaContent) {}
}
