/*
 * Binds video album models into RecyclerView rows or grid cells, with optional drag reordering and
 * selection highlighting. The constructor sets the per-source flags canReorder and showOwner from
 * the view model's data source, and resolves the theme colors and two Glide option sets once.
 * While reordering is on, reorderedItems is a working copy that getItemCount, both bind methods
 * and moveItem use instead of the differ's list. setReordering(true) fills that copy, and
 * submitList then only appends new tail items to it. The ItemTouchHelper is created on attach and
 * dropped on detach, which also clears both lists.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class VideoAlbumsAdapter extends BaseRecyclerAdapter implements AdapterDragCallback {
	public final VideoListViewModel viewModel;
	/**
	 * Set by outside code. While true, canLoadMore reports true, and submitList stops merging new
	 * items into the reordered copy.
	 */
	public boolean loading;
	public final boolean canReorder;
	public final boolean showOwner;
	public ItemTouchHelper itemTouchHelper;
	public final Rect rect;
	/**
	 * Width and height pairs that give only the aspect ratio of a thumbnail; computeThumbSize
	 * picks one based on image quality.
	 */
	public final int[] largeSize;
	public final int[] smallSize;
	/**
	 * Grid cells crop to fill, and list rows fit the whole image; both come from one shared base.
	 */
	public final RequestOptions gridOptions;
	public final RequestOptions listOptions;
	public final int selectableBackground;
	public final int dragBackground;
	public final int selectorColor;
	public final int cardColor;
	public final int albumSpacing;
	/**
	 * Has effect only when canReorder is also true; getItemCount checks both.
	 */
	public boolean reordering;
	/**
	 * The user's working order during a drag session; it is refilled by setReordering(true) and
	 * emptied on a null list or on detach.
	 */
	public final ArrayList reorderedItems;
	public final ArrayList selectedAlbums;

	public VideoAlbumsAdapter(VideoListViewModel viewModel) {
		super(VideoAlbumsFragment2.LAYOUT_SPEC);
		boolean reorderable;
		this.viewModel = viewModel;
		this.rect = new Rect();
		this.largeSize = new int[]{800, 450};
		this.smallSize = new int[]{320, 240};
		this.reorderedItems = new ArrayList();
		this.selectedAlbums = new ArrayList();
		// Reordering is never offered in TV mode; otherwise only source 2, or source 7 when
		// AppUtils does not report a lock, can be reordered.
		if (!Application.tvMode) {
			int from = viewModel.dataState.from;
			reorderable = from == 2 || (from == 7 && !AppUtils.isReorderLocked());
		} else {
			reorderable = false;
		}
		this.canReorder = reorderable;
		int from = viewModel.dataState.from;
		this.showOwner = from == 38 || from == 39 || from == 7 || from == 8;
		Context context = Application.instance;
		// Falls back to no background when the theme attribute cannot be resolved
		int backgroundRes = 0;
		// If the theme lookup throws, backgroundRes stays 0, so setBackgroundResource later gets
		// 0.
		try {
			TypedValue outValue = new TypedValue();
			context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
			backgroundRes = outValue.resourceId;
		} catch (Exception e) {
			Pattern pattern = AppUtils.PATTERN;
		}
		this.selectableBackground = backgroundRes;
		this.dragBackground = ColorResources.resolveColor(context, AttrRes.dragBackground);
		this.selectorColor = ColorResources.resolveColor(context, AttrRes.listSelectorMedium);
		this.cardColor = ColorResources.resolveColor(context, AttrRes.CardColor);
		this.albumSpacing = context.getResources().getDimensionPixelOffset(Application.tvMode ? DimenResources.album_tv : DimenResources.album_phone);
		// Each option set is cloned from the base before cropping is applied, because Glide
		// RequestOptions are mutable; without the clones centerCrop and fitCenter would both land
		// on the same object.
		BaseRequestOptions glideRequestBuilder = (RequestOptions) AppUtils.imageRequestOptions(com.bumptech.glide.load.DecodeFormat.DEFAULT, false, false).placeholder(DrawableResources.empty_album);
		this.gridOptions = (RequestOptions) ((RequestOptions) glideRequestBuilder.clone()).centerCrop();
		this.listOptions = (RequestOptions) ((RequestOptions) glideRequestBuilder.clone()).fitCenter();
	}

	@Override
	public final boolean canLoadMore() {
		boolean isLoading;
		// Returns true while either the adapter's own loading flag or the view model's loading
		// state is set.
		if (!this.loading && !this.viewModel.isStateLoading()) {
			isLoading = false;
		} else {
			isLoading = true;
		}
		return isLoading;
	}

	@Override
	public final void moveItem(int position, int position1) {
		ArrayList arrayList;
		int itemCount;
		int iMin;
		// Out-of-range positions are dropped silently, and any exception is swallowed, so a bad
		// drag event leaves the order as it was.
		try {
			itemCount = getItemCount();
			iMin = Math.min(position, position1);
			if (iMin < 0 || Math.max(position, position1) >= itemCount) {
				return;
			}
			arrayList = this.reorderedItems;
		} catch (Exception unused) {
			Pattern pattern = AppUtils.PATTERN;
			return;
		}
		try {
			// Adjacent swaps shift the item one step at a time: moving 1 to 3 in A,B,C,D gives
			// A,C,B,D and then A,C,D,B, so the items in between each move back by one.
			if (position < position1) {
				int i = position;
				while (i < position1) {
					Collections.swap(arrayList, i, i + 1);
					i++;
				}
			} else {
				for (int i = position; i > position1; i--) {
					Collections.swap(arrayList, i, i - 1);
				}
			}
			// Reported as a single move, which matches the net effect of the swaps.
			notifyItemMoved(position, position1);
		} catch (Exception unused2) {
			Pattern pattern = AppUtils.PATTERN;
		}
	}

	public final int[] computeThumbSize() {
		int availableWidth;
		boolean isPortrait;
		int columns;
		// The screen counts as portrait when its width is the shorter side; portrait uses 2
		// columns across the short side, landscape uses 4 across the long side.
		if (Application.screenWidth == Application.screenMinSize) {
			isPortrait = true;
		} else {
			isPortrait = false;
		}
		if (isPortrait) {
			columns = 2;
		} else {
			columns = 4;
		}
		if (isPortrait) {
			availableWidth = Application.screenMinSize;
		} else {
			availableWidth = Application.screenMaxSize;
		}
		int spacing = this.albumSpacing;
		// One spacing on the left plus one after each column is removed before dividing. Example:
		// min size 1080, spacing 20, portrait gives (1080-20-40)/2 = 510.
		int thumbWidth = ((availableWidth - spacing) - (spacing * columns)) / columns;
		int[] baseSize = Application.imageQuality == 2 ? this.largeSize : this.smallSize;
		// Height keeps the chosen aspect ratio: 510 wide with 320x240 gives 510*240/320 = 382.5,
		// which rounds to 383; with 800x450 it gives 286.875, which rounds to 287.
		return new int[]{thumbWidth, Math.round((float) (thumbWidth * baseSize[1]) / baseSize[0])};
	}

	public final void submitListWithScroll(List list, RecyclerView recyclerView, int i) {
		// A scroll action is attached only for a positive target; zero or a negative value submits
		// without one.
		if (i > 0) {
			submitList(list, new ScrollAction(this, recyclerView, i, 21));
		} else {
			submitList(list, null);
		}
	}

	public final void setReordering(boolean reordering) {
		this.reordering = reordering;
		// Turning reordering on copies the differ's current list; turning it off keeps the copy,
		// but getItemCount and binding go back to the differ's list.
		if (reordering) {
			this.reorderedItems.clear();
			ArrayList arrayList = this.reorderedItems;
			arrayList.addAll(getCurrentList());
		}
	}

	public final void setAlbumSelected(Object item, boolean selected) {
		ArrayList arrayList = this.selectedAlbums;
		if (selected) {
			// Removal goes by equals, and adding the same album twice keeps two entries.
			arrayList.add((VideoAlbumModel) item);
		} else {
			arrayList.remove((VideoAlbumModel) item);
		}
	}

	@Override
	public final int getItemCount() {
		if (!this.canReorder || !this.reordering) {
			return super.getItemCount();
		}
		return this.reorderedItems.size();
	}

	@Override
	public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		if (this.canReorder) {
			// A drag helper exists only for reorderable sources; onDetachedFromRecyclerView
			// detaches and clears it.
			ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(this));
			this.itemTouchHelper = itemTouchHelper;
			itemTouchHelper.attachToRecyclerView(recyclerView);
		}
	}

	@Override
	public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
		VideoAlbumViewHolder videoAlbumViewHolder = (VideoAlbumViewHolder) holder;
		// Reorderable adapters check the position first, because the count may come from
		// reorderedItems; they take the album from the copy while reordering and skip binding on a
		// null album.
		if (this.canReorder) {
			if (position >= 0 && position < getItemCount()) {
				ArrayList arrayList = this.reorderedItems;
				if (this.reordering && arrayList != null && position < arrayList.size()) {
					videoAlbumViewHolder.album = (VideoAlbumModel) arrayList.get(position);
				} else {
					videoAlbumViewHolder.album = (VideoAlbumModel) getItem(position);
				}
				if (videoAlbumViewHolder.album == null) {
					return;
				}
			} else {
				return;
			}
		} else {
			videoAlbumViewHolder.album = (VideoAlbumModel) getItem(position);
		}
		View view = videoAlbumViewHolder.rootView;
		View lockView = videoAlbumViewHolder.lockView;
		TextView updatedView = videoAlbumViewHolder.updatedView;
		TextView titleView = videoAlbumViewHolder.titleView;
		TextView counterView = videoAlbumViewHolder.counterView;
		ImageView imageView = videoAlbumViewHolder.imageView;
		Context context = view.getContext();
		RequestOptions requestOptions = this.listOptions;
		// Grid mode sets the image height from computeThumbSize and applies new layout params only
		// when the height differs, which avoids a layout pass on every bind.
		if (Application.albumsViewType == 1) {
			requestOptions = this.gridOptions;
			int[] thumbSize = computeThumbSize();
			ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
			if (layoutParams.height != thumbSize[1]) {
				layoutParams.height = thumbSize[1];
				imageView.setLayoutParams(layoutParams);
			}
		}
		if (AppUtils.canLoadImages(context)) {
			com.bumptech.glide.Glide.with(context).load(videoAlbumViewHolder.album.image).transition(AppUtils.loadingOptions()).apply(requestOptions).into(imageView);
		}
		titleView.setText(videoAlbumViewHolder.album.title);
		titleView.setSelected(true);
		counterView.setText(String.valueOf(videoAlbumViewHolder.album.count));
		if (this.showOwner) {
			updatedView.setText(videoAlbumViewHolder.album.owner_name);
		} else {
			updatedView.setText(videoAlbumViewHolder.album.updated);
		}
		if (!this.showOwner) {
			String privacy = videoAlbumViewHolder.album.privacy;
			// The lock icon shows for any non-null privacy value other than "all" (0 is VISIBLE, 8
			// is GONE); it is always hidden when owners are shown.
			if (privacy != null && !"all".equals(privacy)) {
				lockView.setVisibility(0);
			} else {
				lockView.setVisibility(8);
			}
		} else {
			lockView.setVisibility(8);
		}
		// A zero count hides the counter view; its text was still set above.
		if (videoAlbumViewHolder.album.count == 0) {
			counterView.setVisibility(8);
		} else {
			counterView.setVisibility(0);
		}
		DataStateModel dataStateModel = this.viewModel.dataState;
		// Selection highlighting applies only for source 38. It colors bottomFrame when the holder
		// has one, or else the root, and it sets the ripple foreground only in grid mode on API 23
		// and above, where View.setForeground is available.
		if (dataStateModel.from == 38) {
			View bottomFrame = videoAlbumViewHolder.bottomFrame;
			View itemView = bottomFrame != null ? bottomFrame : view;
			if (videoAlbumViewHolder.album.selected) {
				itemView.setBackgroundColor(this.selectorColor);
				if (Application.albumsViewType == 1 && Build.VERSION.SDK_INT >= 23) {
					view.setForeground(null);
				}
			} else {
				int selectableBackground2 = this.selectableBackground;
				itemView.setBackgroundResource(selectableBackground2);
				if (Application.albumsViewType == 1 && Build.VERSION.SDK_INT >= 23) {
					view.setForeground(androidx.core.content.ContextCompat.getDrawable(view.getContext(), selectableBackground2));
				}
			}
		}
		// In TV mode the saved focus is restored once: focusRestored is set before posting, so
		// later binds of the same position do not post again.
		if (Application.tvMode && !dataStateModel.focusRestored && dataStateModel.focus != -1 && dataStateModel.focus == videoAlbumViewHolder.getAbsoluteAdapterPosition()) {
			dataStateModel.focusRestored = true;
			view.post(new DispatchRunnable4(14, this, videoAlbumViewHolder, false));
		}
	}

	@Override
	public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The layout is picked from two flags: list when albumsViewType is 0, otherwise grid, each
		// with a TV variant.
		return new VideoAlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate((Application.albumsViewType == 0) ? (Application.tvMode ? LayoutRes.fragment_videoalbums_tv : LayoutRes.fragment_videoalbums) : (Application.tvMode ? LayoutRes.fragment_videoalbums_grid_tv : LayoutRes.fragment_videoalbums_grid), parent, false), this.viewModel, this.selectableBackground, this.dragBackground, this.selectorColor, this.cardColor, this, this);
	}

	@Override
	public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		ItemTouchHelper itemTouchHelper = this.itemTouchHelper;
		if (itemTouchHelper != null) {
			itemTouchHelper.attachToRecyclerView(null);
			this.itemTouchHelper = null;
		}
		// Both lists are cleared so that a reattached adapter does not keep a stale order or
		// selection.
		this.reorderedItems.clear();
		this.selectedAlbums.clear();
		super.onDetachedFromRecyclerView(recyclerView);
	}

	@Override
	public final boolean onFailedToRecycleView(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
		VideoAlbumViewHolder videoAlbumViewHolder = (VideoAlbumViewHolder) holder;
		// Returning true lets RecyclerView recycle a view that still has transient state, instead
		// of leaving it out of the pool.
		return true;
	}

	@Override
	public final void submitList(List list) {
		submitList(list, null);
	}

	@Override
	public final void submitList(List list, Runnable callback) {
		ArrayList arrayList = this.reorderedItems;
		// A null list also clears the reordered copy, so a later reordering session starts from
		// the next snapshot.
		if (list == null) {
			arrayList.clear();
			super.submitList(null, callback);
			return;
		}
		ArrayList items = new ArrayList(list);
		// While reordering, only newly appended items are taken over so the user's order is kept
		if (this.canReorder && this.reordering && this.viewModel.dataState.order == 0 && !this.loading) {
			// Only growth is taken over. Example: with 20 reordered items and a new list of 30,
			// items 20 to 29 are appended and an insert of 10 at position 20 is reported. A list
			// that is shorter or has changed items is ignored while the session lasts.
			if (items.size() > arrayList.size()) {
				int size = arrayList.size();
				int insertedCount = items.size() - size;
				arrayList.addAll(items.subList(size, items.size()));
				notifyItemRangeInserted(size, insertedCount);
			}
			// The differ is bypassed on this path, so the callback runs at once instead of after a
			// diff.
			if (callback != null) {
				callback.run();
				return;
			}
			return;
		}
		// The list is copied first, so later changes to the caller's list do not reach the differ;
		// the callback is wrapped in RunnableTask2.
		super.submitList(items, new RunnableTask2(14, this, callback, false));
	}

	@Override
	public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position, List payloads) {
		VideoAlbumViewHolder videoAlbumViewHolder = (VideoAlbumViewHolder) holder;
		// Only the first payload is read and must be an Integer. A positive payload first rebinds
		// the album reference the same way a full bind does, and only payload 1 also refreshes the
		// views; other payloads change nothing visible.
		if (!payloads.isEmpty()) {
			int payload = (Integer) payloads.get(0);
			if (payload > 0) {
				if (this.canReorder) {
					if (position >= 0 && position < getItemCount()) {
						ArrayList arrayList = this.reorderedItems;
						if (this.reordering && arrayList != null && position < arrayList.size()) {
							videoAlbumViewHolder.album = (VideoAlbumModel) arrayList.get(position);
						} else {
							videoAlbumViewHolder.album = (VideoAlbumModel) getItem(position);
						}
						if (videoAlbumViewHolder.album == null) {
							return;
						}
					} else {
						return;
					}
				} else {
					videoAlbumViewHolder.album = (VideoAlbumModel) getItem(position);
				}
			}
			if (payload == 1) {
				View view = videoAlbumViewHolder.rootView;
				View lockView = videoAlbumViewHolder.lockView;
				TextView updatedView = videoAlbumViewHolder.updatedView;
				TextView titleView = videoAlbumViewHolder.titleView;
				TextView counterView = videoAlbumViewHolder.counterView;
				ImageView imageView = videoAlbumViewHolder.imageView;
				Context context = view.getContext();
				RequestOptions requestOptions = this.listOptions;
				if (Application.albumsViewType == 1) {
					requestOptions = this.gridOptions;
					int[] thumbSize = computeThumbSize();
					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					if (layoutParams.height != thumbSize[1]) {
						layoutParams.height = thumbSize[1];
						imageView.setLayoutParams(layoutParams);
					}
				}
				if (AppUtils.canLoadImages(context)) {
					com.bumptech.glide.Glide.with(context).load(videoAlbumViewHolder.album.image).transition(AppUtils.loadingOptions()).apply(requestOptions).into(imageView);
				}
				titleView.setText(videoAlbumViewHolder.album.title);
				titleView.setSelected(true);
				if (this.showOwner) {
					updatedView.setText(videoAlbumViewHolder.album.owner_name);
				} else {
					updatedView.setText(videoAlbumViewHolder.album.updated);
				}
				if (!this.showOwner) {
					String privacy = videoAlbumViewHolder.album.privacy;
					if (privacy != null && !"all".equals(privacy)) {
						lockView.setVisibility(0);
					} else {
						lockView.setVisibility(8);
					}
				} else {
					lockView.setVisibility(8);
				}
				counterView.setText(String.valueOf(videoAlbumViewHolder.album.count));
				if (videoAlbumViewHolder.album.count == 0) {
					counterView.setVisibility(8);
				} else {
					counterView.setVisibility(0);
				}
				if (this.viewModel.dataState.from == 38) {
					View bottomFrame = videoAlbumViewHolder.bottomFrame;
					View itemView = bottomFrame != null ? bottomFrame : view;
					if (videoAlbumViewHolder.album.selected) {
						itemView.setBackgroundColor(this.selectorColor);
						if (Application.albumsViewType == 1 && Build.VERSION.SDK_INT >= 23) {
							view.setForeground(null);
							return;
						}
						return;
					}
					int selectableBackground2 = this.selectableBackground;
					itemView.setBackgroundResource(selectableBackground2);
					if (Application.albumsViewType == 1 && Build.VERSION.SDK_INT >= 23) {
						view.setForeground(androidx.core.content.ContextCompat.getDrawable(view.getContext(), selectableBackground2));
						return;
					}
					return;
				}
			}
			return;
		}
		// With no payloads the call falls through to the full bind above.
		super.onBindViewHolder(videoAlbumViewHolder, position, payloads);
	}

	// Scratch rect for the on-screen check before a restored focus is requested.
	public final android.graphics.Rect tmpRect = new android.graphics.Rect();

	/** Set once a drag has moved an album to a new place. */
	public boolean orderChanged;
}
