package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * Options menu of a screen, picked by kind. Kind 1 (VideoAlbumFragment): the overflow button of
 * single_menu opens the options of the album shown (AlbumMenuDialog), whose edit and delete
 * results come back to the screen's list. Other kinds add nothing.
 */
public final class MenuProviderFactory implements MenuCallbacks {
    public final int kind;
    public final Object owner;

    public MenuProviderFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void prepareMenu(Menu menu) {
    }

    @Override
    public final void createMenu(Menu menu, MenuInflater inflater) {
        switch (kind) {
            case 1:
                inflater.inflate(MenuRes.single_menu, menu);
                return;
            default:
                return;
        }
    }

    @Override
    public final void closeMenu(Menu menu) {
    }

    @Override
    public final boolean handleMenuItemSelected(MenuItem item) {
        switch (kind) {
            case 1: {
                if (item.getItemId() != ViewIds.menu) {
                    return false;
                }
                VideoAlbumFragment fragment = (VideoAlbumFragment) owner;
                VideoListViewModel viewModel = fragment.viewModel;
                AppUtils.showDialog(fragment.requireContext(), AlbumMenuDialog.newInstance((VideoAlbumModel) viewModel.extraObject, viewModel.dataState.from, viewModel.cacheKey()));
                return true;
            }
            default:
                return false;
        }
    }
}
