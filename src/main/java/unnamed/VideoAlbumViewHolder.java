/*
 * Binds one video album card in a list and turns its input into actions. A click toggles selection
 * in selection mode or opens an album or notification screen, and the dots button opens the album
 * menu; in TV mode a long click also opens the menu. onPressStart and onPressEnd bracket a drag.
 * The start records the position and highlights the card. The end restores the colors and then
 * either reports the album's new neighbour and pushes the reordered list to the view model, or
 * just leaves reordering. pressed is true between these two calls and blocks clicks during a drag.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

public final class VideoAlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, ItemPressListener {
   public VideoAlbumModel album;
   public final int backgroundRes;
   public final int cardColor;
   public final VideoAlbumsAdapter dataHost;
   public final View dotsMenu;
   public int pressedPosition;
   public final int pressedColor;
   public boolean pressed;
   public final VideoAlbumsAdapter adapter;
   public final ImageView imageView;
   public final View bottomFrame;
   public final View lockView;
   public final TextView counterView;
   public final TextView updatedView;
   public final TextView titleView;
   public final VideoListViewModel presenter;
   public final View rootView;
   public final int selectedColor;

   public VideoAlbumViewHolder(View view, final VideoListViewModel presenter, int backgroundRes, int pressedColor, int selectedColor, int cardColor, VideoAlbumsAdapter dataHost, VideoAlbumsAdapter adapter) {
      super(view);
      this.rootView = view;
      this.presenter = presenter;
      this.selectedColor = selectedColor;
      this.backgroundRes = backgroundRes;
      this.pressedColor = pressedColor;
      this.cardColor = cardColor;
      this.dataHost = dataHost;
      this.adapter = adapter;
      this.imageView = (ImageView)view.findViewById(ViewIds.videoalbum_image);
      this.titleView = (TextView)view.findViewById(ViewIds.videoalbum_title);
      this.counterView = (TextView)view.findViewById(ViewIds.videoalbum_counter);
      this.updatedView = (TextView)view.findViewById(ViewIds.videoalbum_updated);
      this.lockView = view.findViewById(ViewIds.videoalbum_lock);
      this.bottomFrame = view.findViewById(ViewIds.card_bottom_frame);
      this.dotsMenu = view.findViewById(ViewIds.dots_menu);
      view.setOnClickListener(this);
      this.dotsMenu.setOnClickListener(this);
      // Long clicks and the focus listener are wired only in TV mode, and album view type 1 also
      // gets a single-line marquee title.
      if (Application.tvMode) {
         view.setOnLongClickListener(this);
         if (Application.albumsViewType == 1) {
            this.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            this.titleView.setMaxLines(0);
            this.titleView.setSingleLine(true);
         }

         view.setOnFocusChangeListener(new ScrollOnFocusListener(3, this));
      }

   }

   @Override
   public void onClick(View view) {
      // Clicks are ignored while pressed is true, that is between onPressStart and onPressEnd.
      if (!this.pressed) {
         Context context = view.getContext();
         DataStateModel dataState = this.presenter.dataState;
         if (this.presenter.isFinished()) {
            AppUtils.showMessage(context, null, StringResourceIds.wait_to_load_list);
         } else if (view == this.rootView) {
            int from = dataState.from;
            // Source 38 assumes the presenter is an AlbumsViewModel; otherwise the cast throws
            // ClassCastException.
            if (from == 38 && ((AlbumsViewModel) this.presenter).selectionMode) {
               // Selection mode: toggle the album's selected state
               view.setPressed(false);
               final View frame = this.bottomFrame;
               if (this.album.selected) {
                  this.album.selected = false;
                  final int background = this.backgroundRes;
                  (frame == null ? view : frame).setBackgroundResource(background);
                  // setForeground is called only from API 23 up, where View provides it.
                  if (Application.albumsViewType == 1 && Build.VERSION.SDK_INT >= 23) {
                     view.setForeground(androidx.core.content.ContextCompat.getDrawable(context, background));
                  }

                  this.adapter.setAlbumSelected(this.album, false);
                  return;
               }

               // At most 100 albums can be selected. The click that would make 101 shows a message
               // and leaves the album unselected.
               if (this.adapter.selectedAlbums.size() >= 100) {
                  AppUtils.showMessage(context, null, StringResourceIds.max_100);
               } else {
                  this.album.selected = true;
                  (frame == null ? view : frame).setBackgroundColor(this.selectedColor);

                  if (Application.albumsViewType == 1 && Build.VERSION.SDK_INT >= 23) {
                     view.setForeground(null);
                  }

                  this.adapter.setAlbumSelected(this.album, true);
               }

            } else {
               if (Application.tvMode) {
                  // In TV mode, the clicked position is saved as the host's focus and
                  // focusRestored is cleared.
                  int position = this.getAbsoluteAdapterPosition();
                  DataStateModel hostState = this.dataHost.viewModel.dataState;
                  hostState.focus = position;
                  hostState.focusRestored = false;
               }

               int source = dataState.from;
               // Sources 38, 39, 7 and 8 clear the privacy string and open the album fragment,
               // source 19 opens it without clearing, and any other source opens the notification
               // screen. Example: source 19 leaves resetPrivacy false, skips the early return and
               // reaches the album fragment.
               boolean resetPrivacy = source == 38 || source == 39 || source == 7 || source == 8;

               if (resetPrivacy) {
                  this.album.privacy = "";
               }

               if (!resetPrivacy && source != 19) {
                  AppUtils.openFragment(context, NotificationScreen.newInstance(this.album));
                  return;
               }

               AppUtils.openFragment(context, VideoAlbumFragment.newInstance(this.album));
            }
         } else if (view.getId() == ViewIds.dots_menu) {
            // In selection mode the dots button acts as a click on the card, toggling selection
            // instead of opening the menu.
            if (dataState.from == 38 && ((AlbumsViewModel) this.presenter).selectionMode) {
               this.rootView.performClick();
               return;
            }

            AppUtils.showDialog(context, AlbumMenuDialog.newInstance(this.album, dataState.from, this.presenter.cacheKey()));
         }
      }

   }

   @Override
   public boolean onLongClick(View view) {
      // During a drag the long click is not consumed.
      if (this.pressed) {
         return false;
      } else {
         Context context = view.getContext();
         if (this.presenter.isFinished()) {
            AppUtils.showMessage(context, null, StringResourceIds.wait_to_load_list);
         } else {
            AppUtils.showDialog(context, AlbumMenuDialog.newInstance(this.album, this.presenter.dataState.from, this.presenter.cacheKey()));
         }

         // Returns true even when only the wait message was shown.
         return true;
      }
   }

   @Override
   public void onPressEnd(int position) {
      // View type 0 restores the background resource; other types assume the item view is a
      // CardView.
      if (Application.albumsViewType == 0) {
         this.itemView.setBackgroundResource(this.backgroundRes);
      } else {
         ((CardView)this.itemView).setCardBackgroundColor(this.cardColor);
      }

      this.itemView.setPressed(false);
      VideoAlbumsAdapter albumsAdapter = this.adapter;
      // A negative position, or one equal to the start, only ends reordering; an album moved to a
      // position in range is reported together with a neighbour.
      if (position >= 0 && this.pressedPosition != position) {
         if (position < albumsAdapter.reorderedItems.size()) {
            VideoAlbumModel moved = (VideoAlbumModel)albumsAdapter.reorderedItems.get(position);
            VideoListViewModel viewModel = this.presenter;
            // Position 0 is reported with the following album and flag true, any other position
            // with the preceding album and false; a move to 2 pairs the album with the one at 1.
            // Position 0 reads index 1, so it needs at least two items.
            if (position == 0) {
               VideoAlbumModel next = (VideoAlbumModel)albumsAdapter.reorderedItems.get(position + 1);
               HashUtil.reorderAlbums(moved.id, moved.owner_id, moved.id, next.owner_id, next.id, true, viewModel.cacheKey());
            } else {
               VideoAlbumModel previous = (VideoAlbumModel)albumsAdapter.reorderedItems.get(position - 1);
               HashUtil.reorderAlbums(moved.id, moved.owner_id, moved.id, previous.owner_id, previous.id, false, viewModel.cacheKey());
            }

            albumsAdapter.orderChanged = true;
            VideoListViewModel adapterViewModel = albumsAdapter.viewModel;
            ArrayList albums = albumsAdapter.reorderedItems;
            // The view model receives a new ArrayList copy, not the adapter's own list.
            adapterViewModel.setItems(new ArrayList(albums));
         } else {
            // A position past the end of the list is treated as no move.
            albumsAdapter.setReordering(false);
         }
      } else {
         albumsAdapter.setReordering(false);
      }

      // Cleared last, so clicks are accepted again only after the drop has been handled.
      this.pressed = false;
   }

   @Override
   public void onPressStart(int position) {
      // Reordering is switched on first, then the start position is kept for comparison in
      // onPressEnd and the card is shown in the pressed color.
      this.adapter.setReordering(true);
      this.pressed = true;
      this.pressedPosition = position;
      this.itemView.setPressed(true);
      if (Application.albumsViewType == 0) {
         this.itemView.setBackgroundColor(this.pressedColor);
      } else {
         ((CardView)this.itemView).setCardBackgroundColor(this.pressedColor);
      }

   }
}
