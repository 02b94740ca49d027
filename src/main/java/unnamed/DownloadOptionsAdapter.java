/*
 * Array adapter that renders a list in one of two row layouts chosen by mode. Mode 0 shows storage
 * volumes with their total size and an animated used-space bar. Any other mode shows video quality
 * options with their size, or a loader while the size is unknown. Rows are recycled through view
 * holders kept as the view's tag. The layout passed to the superclass is the quality layout only
 * when mode is 1.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.models.DownloadDataModel;
import org.caldalia.vkvideoapp.storage.models.StorageModel;

public final class DownloadOptionsAdapter extends ArrayAdapter {

	/**
	 * Holds StorageModel items in mode 0 and DownloadDataModel items otherwise; getView casts by
	 * mode.
	 */
	public final List items;
	public final int mode;

	public DownloadOptionsAdapter(Context context, ArrayList itemList, int mode) {
		super(context, mode == 1 ? LayoutRes.dialog_video_quality : LayoutRes.dialog_storage, itemList);
		this.mode = mode;
		this.items = itemList;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		switch (this.mode) {
			case 0: {
				StorageViewHolder holder;
				if (convertView == null) {
					convertView = View.inflate(this.getContext(), LayoutRes.dialog_storage, null);
					holder = new StorageViewHolder();
					holder.title = (TextView)convertView.findViewById(IdRes.title);
					holder.memoryBar = (ProgressBar)convertView.findViewById(IdRes.memory_bar);
					holder.memoryStatus = (TextView)convertView.findViewById(IdRes.memory_status);
					convertView.setTag(holder);
				} else {
					// A recycled view is assumed to carry the holder type of the current mode.
					holder = (StorageViewHolder)convertView.getTag();
				}
				StorageModel storageModel = (StorageModel)this.items.get(position);
				// Builds the title, then " (", then totalSize through appendWithSuffix, then ")".
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(BundleFactory.appendWithSuffix(new StringBuilder()
						.append(storageModel.title).append(" ("), storageModel.totalSize, ")"));
				// The italic span runs from just after the " (" that follows the title to the end.
				int spanStart = String.valueOf(storageModel.title).length() + 2;
				// Style 2 is Typeface.ITALIC, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
				// inserted at either edge is not styled.
				spannableStringBuilder.setSpan(new StyleSpan(2), spanStart, spannableStringBuilder.length(), 33);
				holder.title.setText(spannableStringBuilder);
				String freeSpace = String.format(holder.memoryStatus.getContext().getString(StringRes.storage_free_space), storageModel.availableSizeStr);
				holder.memoryStatus.setText(freeSpace);
				int usedPercent;
				try {
					long totalSize = storageModel.totalSize;
					// Used percent is 100 minus available*100/total in integer division; for
					// example, total 64 and available 16 give 100 - 25 = 75. A zero or negative
					// total gives 0, and an exception gives -1, which hides the bar.
					if (totalSize > 0L) {
						usedPercent = (int)(100L - storageModel.availableSize * 100L / totalSize);
					} else {
						usedPercent = 0;
					}
				}
				catch (Exception exception) {
					usedPercent = -1;
				}
				if (usedPercent != -1) {
					holder.memoryBar.setMax(100);
					holder.memoryBar.setProgress(usedPercent);
					// 0 is View.VISIBLE; 8 below is View.GONE.
					holder.memoryBar.setVisibility(0);
					ProgressBar memoryBar = holder.memoryBar;
					Animation progressAnimation = new ProgressAnimation(memoryBar, usedPercent);
					progressAnimation.setDuration(500L);
					progressAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
					// Rows after the first start their bar animation 300 ms later.
					if (position > 0) {
						progressAnimation.setStartOffset(300L);
					}
					memoryBar.startAnimation(progressAnimation);
					return convertView;
				}
				holder.memoryBar.setVisibility(8);
				return convertView;
			}
			default: 
		}
		QualityViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.getContext(), LayoutRes.dialog_video_quality, null);
			holder = new QualityViewHolder();
			holder.qualityName = (TextView)convertView.findViewById(IdRes.quality_name);
			holder.videoSize = (TextView)convertView.findViewById(IdRes.video_size);
			holder.videoSizeLoader = convertView.findViewById(IdRes.video_size_loader);
			convertView.setTag(holder);
		} else {
			holder = (QualityViewHolder)convertView.getTag();
		}
		DownloadDataModel model = (DownloadDataModel)this.items.get(position);
		holder.qualityName.setText(model.quality);
		holder.videoSize.setText(model.sizeStr);
		// A null sizeStr means the size is not known yet. Both branches set both visibilities
		// because a recycled row may still hold the other state.
		if (model.sizeStr == null) {
			holder.videoSize.setVisibility(8);
			holder.videoSizeLoader.setVisibility(0);
			return convertView;
		}
		holder.videoSizeLoader.setVisibility(8);
		holder.videoSize.setVisibility(0);
		return convertView;
	}
}
