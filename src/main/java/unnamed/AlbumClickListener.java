/*
 * Click handler that opens an album screen for one of three video categories. On click it writes a
 * negative focus value into the presenter's shared DataStateModel and clears focusRestored. It
 * then builds a VideoAlbumModel with a category-specific negative album code and a localized
 * title, and shows that model in either NotificationScreen or VideoAlbumFragment.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.caldalia.vkvideoapp.models.DataStateModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

public final class AlbumClickListener implements View.OnClickListener {
    public final boolean useAlternateScreen;
    public final VideoListViewModel presenter;
    public final long albumId;
    public final Context context;
    public final int category;

    public AlbumClickListener(VideoListViewModel presenter, long id, Context context, boolean isAlternateScreen, int category) {
        this.category = category;
        this.presenter = presenter;
        this.albumId = id;
        this.context = context;
        this.useAlternateScreen = isAlternateScreen;
    }

    @Override
    public final void onClick(View view) {
        // Category 0 maps to clips (focus -2, album code -6) and 1 to lives (focus -3, code -3).
        // Any other value falls through to uploaded (focus -4, code -1).
        switch(category) {
            case 0: {
                DataStateModel data = presenter.dataState;
                // These writes go into the presenter's shared state object before navigation
                // starts, so any code reading dataState afterwards sees which category row was
                // opened.
                data.focus = -2;
                data.focusRestored = false;
                String title = context.getString(StringResourceIds.clips);
                // The presenter's current title is passed as the fourth argument, alongside the
                // localized category title.
                VideoAlbumModel album = new VideoAlbumModel(-6, albumId,
                        title, presenter.getTitle());
                // The flag chosen at construction picks the screen; both screens receive the same
                // album model.
                if (useAlternateScreen) {
                    AppUtils.showFragment(context, NotificationScreen.newInstance(album));
                } else {
                    AppUtils.showFragment(context, VideoAlbumFragment.newInstance(album));
                }
                break;
            }
            case 1: {
                DataStateModel data = presenter.dataState;
                data.focus = -3;
                data.focusRestored = false;
                String title = context.getString(StringResourceIds.lives);
                VideoAlbumModel album = new VideoAlbumModel(-3, albumId,
                        title, presenter.getTitle());
                if (useAlternateScreen) {
                    AppUtils.showFragment(context, NotificationScreen.newInstance(album));
                } else {
                    AppUtils.showFragment(context, VideoAlbumFragment.newInstance(album));
                }
                break;
            }
            default: {
                DataStateModel data = presenter.dataState;
                data.focus = -4;
                data.focusRestored = false;
                String title = context.getString(StringResourceIds.uploaded);
                VideoAlbumModel album = new VideoAlbumModel(-1, albumId,
                        title, presenter.getTitle());
                if (useAlternateScreen) {
                    AppUtils.showFragment(context, NotificationScreen.newInstance(album));
                } else {
                    AppUtils.showFragment(context, VideoAlbumFragment.newInstance(album));
                }
            }
        }
    }
}
