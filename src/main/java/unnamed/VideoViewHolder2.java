/*
 * A recycler row holder that looks up its child views once and turns taps into actions on the
 * shown video. A tap on the row either toggles the row's selection (history selection mode) or
 * opens the video; a tap on the dots menu, or a long click, opens the options dialog. Every action
 * first checks the field video, which must be assigned before a tap does anything, and the
 * presenter's isFinished state. The presenter's dataState supplies the screen code and the TV
 * focus; the adapter keeps the selected set.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * A video row of VideoListAdapter. A click plays the video with the list's album and screen code;
 * in the history's selection mode it selects the row instead (at most 100). The dots menu, and in
 * TV mode a long click, open the video's options.
 */
public final class VideoViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Null until assigned from outside the holder. While null, onClick does nothing and
     * onLongClick returns false, so the long click is not consumed.
     */
    public VideoModel video;
    public final View view;
    public final View layout;
    public final View thumbFrame;
    public final ImageView thumbImage;
    public final TextView durationText;
    public final TextView platformText;
    public final View privacyIndicator;
    public final View historyBar;
    public final TextView titleText;
    public final TextView viewsText;
    public final TextView dateText;
    public final MaterialButton commentsButton;
    public final View backgroundView;
    public final View dotsMenu;
    /**
     * Supplies isFinished (gates every action), dataState (screen code and TV focus) and cacheKey,
     * all handed on to the dialogs and the player.
     */
    public final VideoListViewModel presenter;
    /**
     * Restored as the frame's background, and in grid view as the foreground, when a row is
     * deselected.
     */
    public final int backgroundRes;
    public final int pressedColor;
    /**
     * Painted on the frame when a row becomes selected.
     */
    public final int selectedColor;
    public final int cardColor;
    public final VideoListAdapter dataHost;
    /**
     * Receives updateSelection calls; its selectedVideos size enforces the cap of 100.
     */
    public final VideoListAdapter adapter;

    public VideoViewHolder2(View view, VideoListViewModel presenter, int backgroundRes, int pressedColor, int selectedColor, int cardColor, VideoListAdapter dataHost, VideoListAdapter adapter) {
        super(view);
        this.view = view;
        this.layout = view;
        this.presenter = presenter;
        this.backgroundRes = backgroundRes;
        this.pressedColor = pressedColor;
        this.selectedColor = selectedColor;
        this.cardColor = cardColor;
        this.dataHost = dataHost;
        this.adapter = adapter;
        this.thumbImage = (ImageView) view.findViewById(ViewIds.video_image);
        // The frame behind the history bar: the bar itself, as wide as the watched part.
        this.thumbFrame = view.findViewById(ViewIds.history_bar);
        this.durationText = (TextView) view.findViewById(ViewIds.video_duration);
        this.platformText = (TextView) view.findViewById(ViewIds.video_hd);
        this.privacyIndicator = view.findViewById(ViewIds.video_lock);
        this.historyBar = view.findViewById(ViewIds.history_bar);
        this.titleText = (TextView) view.findViewById(ViewIds.video_title);
        this.viewsText = (TextView) view.findViewById(ViewIds.video_views);
        this.dateText = (TextView) view.findViewById(ViewIds.video_added);
        this.commentsButton = (MaterialButton) view.findViewById(ViewIds.video_comments);
        this.backgroundView = view.findViewById(ViewIds.card_bottom_frame);
        this.dotsMenu = view.findViewById(ViewIds.dots_menu);
        view.setOnClickListener(this);
        // A layout without a dots menu leaves the field null, so only the row itself gets the
        // click listener.
        if (this.dotsMenu != null) {
            this.dotsMenu.setOnClickListener(this);
        }
        // The long click is registered only if TV mode is on when the holder is built; a holder
        // built outside TV mode never opens options on a long click.
        if (Application.tvMode) {
            view.setOnLongClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (this.video == null) {
            return;
        }
        Context context = view.getContext();
        DataStateModel dataState = this.presenter.dataState;
        // While the presenter reports finished, a tap only shows the wait message and neither
        // selects nor opens anything.
        if (this.presenter.isFinished()) {
            AppUtils.showMessage(context, null, StringResourceIds.wait_to_load_list);
        } else if (view == this.view) {
            if (this.presenter instanceof ActionListFragment && ((ActionListFragment) this.presenter).selectionMode) {
                // Selection mode of the history: the row's selected state toggles.
                View frame = this.backgroundView == null ? view : this.backgroundView;
                if (this.video.selected) {
                    this.video.selected = false;
                    frame.setBackgroundResource(this.backgroundRes);
                    if (Application.videoViewType == 1 && Build.VERSION.SDK_INT >= 23) {
                        view.setForeground(androidx.core.content.ContextCompat.getDrawable(context, this.backgroundRes));
                    }
                    this.adapter.updateSelection(this.video, false);
                } else if (this.adapter.selectedVideos.size() >= 100) {
                    AppUtils.showMessage(context, null, StringResourceIds.max_100);
                } else {
                    this.video.selected = true;
                    frame.setBackgroundColor(this.selectedColor);
                    if (Application.videoViewType == 1 && Build.VERSION.SDK_INT >= 23) {
                        view.setForeground(null);
                    }
                    this.adapter.updateSelection(this.video, true);
                }
                // Without this return, a selection tap would also fall through and open the video.
                return;
            }
            // In TV mode the clicked row is kept as the focus to restore on return.
            if (Application.tvMode) {
                dataState.focus = this.getAbsoluteAdapterPosition();
                dataState.focusRestored = false;
            }
            // The player's playlist starts at the tapped row.
            if (this.presenter instanceof PlayerAlbumBase) {
                ((PlayerAlbumBase) this.presenter).playerAlbum.video_position = this.getAbsoluteAdapterPosition();
            }
            // Only a PlayerAlbumBase presenter passes its album, with video_position set just
            // above; any other presenter opens the video with a null album.
            AppUtils.openItem(context, this.video, this.presenter instanceof PlayerAlbumBase ? ((PlayerAlbumBase) this.presenter).playerAlbum : null,
                    dataState.from, this.presenter.cacheKey());
        } else {
            AppUtils.showDialog(context, VideoOptionsDialog.newInstance(this.video, dataState.from, this.presenter.cacheKey()));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.video == null) {
            return false;
        }
        Context context = view.getContext();
        if (this.presenter.isFinished()) {
            AppUtils.showMessage(context, null, StringResourceIds.wait_to_load_list);
        } else {
            AppUtils.showDialog(context, VideoOptionsDialog.newInstance(this.video, this.presenter.dataState.from, this.presenter.cacheKey()));
        }
        // Returns true even when only the wait message was shown, so the long click never falls
        // through to the row's click.
        return true;
    }
}
