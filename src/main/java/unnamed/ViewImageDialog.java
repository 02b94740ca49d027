/*
 * Full-screen dialog fragment that pages through photo models and offers a popup menu of actions
 * on the shown photo. newInstance packs the list and start index into arguments. onCreate reads
 * them back and dismisses when they are missing or empty. onCreateView builds the pager, counter
 * and menu, and onMenuItemClick resolves the current photo's largest-size link and runs the chosen
 * action. The index is saved under the same "photo_current" key that newInstance uses, and views
 * are released in onDestroyView and the list in onDestroy.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vk.sdk.api.model.VKApiPhotoSize;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;
import org.caldalia.vkvideoapp.attaches.models.PhotoSizesModel;
import org.caldalia.vkvideoapp.models.DownloadDataModel;
import androidx.appcompat.widget.PopupMenu;

public class ViewImageDialog extends DialogFragment implements PopupMenu.OnMenuItemClickListener {

    /**
     * Raw list of AttachPhotoModel items; it is null before onCreate reads it and after onDestroy
     * clears it.
     */
    public ArrayList photos;
    /**
     * Page to open when the view is built; after recreation the saved value wins over the
     * argument.
     */
    public int currentIndex;
    public ViewPager viewPager;
    public TextView counterView;
    public PopupMenu popupMenu;

    /**
     * Kept as a single instance so that onDestroyView removes the same listener that onCreateView
     * added.
     */
    public final ViewPagerListener pageListener = new ViewPagerListener(1, this);

    public static ViewImageDialog newInstance(int current, List photos) {

        Bundle args = new Bundle();
        // The list is copied into an ArrayList because the bundle only accepts one, so its
        // elements must be Parcelable.
        args.putParcelableArrayList("photo_items", new ArrayList(photos));
        args.putInt("photo_current", current);

        ViewImageDialog f = new ViewImageDialog();
        f.setArguments(args);
        f.setStyle(DialogFragment.STYLE_NORMAL, StyleRes.ViewImageTheme);

        return f;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logScreen("ViewImageDialog");

        Bundle args = getArguments();

        // Without arguments or photos the fragment dismisses itself and leaves photos null.
        if (args == null) {
            dismiss();
            return;
        }

        photos = args.getParcelableArrayList("photo_items");

        if (photos == null || photos.isEmpty()) {
            dismiss();
            return;
        }

        // A saved state without the key falls back to page 0.
        if (savedInstanceState != null) currentIndex = savedInstanceState.getInt("photo_current", 0);
        else currentIndex = args.getInt("photo_current");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(LayoutRes.dialog_viewimage, container, false);
        counterView = (TextView) v.findViewById(IdRes.image_counter);
        ViewImageAdapter pagerAdapter = new ViewImageAdapter(getActivity(), photos);

        viewPager = (ViewPager) v.findViewById(IdRes.view_pager);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setAdapter(pagerAdapter);

        // For index 0 no page change is requested, so the counter is set here; for 5 photos it
        // reads "1/5". Other indices jump there without smooth scrolling.
        if (currentIndex > 0) viewPager.setCurrentItem(currentIndex, false);
        else counterView.setText(1 + "/" + photos.size());

        v.findViewById(IdRes.back_button).setOnClickListener(new ViewImageClickListener(this, 0));

        ImageView menuButton = (ImageView) v.findViewById(IdRes.image_menu);
        // The themed wrapper gives the popup the dark menu style without changing the dialog's own
        // theme.
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(v.getContext(), StyleRes.DarkPopupMenu);
        popupMenu = new PopupMenu(contextWrapper, menuButton, 0);
        popupMenu.inflate(MenuRes.view_image);
        popupMenu.setOnMenuItemClickListener(this);
        // The back button and the menu button share one listener class, told apart by the int
        // argument.
        menuButton.setOnClickListener(new ViewImageClickListener(this, 1));

        return v;
    }

    @Override
    public final void onDestroy() {
        photos = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The pager is null when no view was ever created.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            // Detaching the adapter drops its hold on the photo list along with the view.
            viewPager.setAdapter(null);
        }

        // An open popup is closed so that it does not outlive its anchor view.
        if (popupMenu!=null)popupMenu.dismiss();

        viewPager = null;
        counterView = null;
        popupMenu = null;

        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the index that onCreate reads back after recreation.
        outState.putInt("photo_current", currentIndex);
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null && dialog.getWindow() != null) {
            // The window animation is set here because the dialog window exists by onStart.
            dialog.getWindow().setWindowAnimations(StyleRes.ScaleAnimation);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup is closed on a configuration change instead of being left anchored to the old
        // layout.
        if(popupMenu!=null)popupMenu.dismiss();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        int itemId = item.getItemId();
        int p;

        // The live pager position is preferred; the stored index covers the case where the view is
        // gone.
        if (viewPager != null) p = viewPager.getCurrentItem();
        else p = currentIndex;

        if (photos != null) {

            // An out-of-range position, a missing sizes object or a missing largest size all fall
            // through to return false.
            if (p >= 0 && p < photos.size()) {

                AttachPhotoModel photoModel = (AttachPhotoModel) photos.get(p);
                PhotoSizesModel sizes = photoModel.sizes;

                if (sizes != null) {

                    VKApiPhotoSize max = sizes.max;

                    if (max != null) {

                        String imageLink = max.src;
                        Context context = requireContext();

                        if (itemId == IdRes.open_with) {

                            // Opens the link with an image MIME type and a chooser titled from a
                            // string resource.
                            AppUtils.openLink(context, imageLink, "image/*", true, StringRes.open_with);
                            return true;

                        } else if (itemId == IdRes.open_with_browser) {

                            // No MIME type is given here, so the link opens as a plain URL.
                            AppUtils.openLink(context, imageLink, null, true);
                            return true;

                        } else if (itemId == IdRes.copy_link) {

                            AppUtils.copyText(context, imageLink, StringRes.link_copied);
                            return true;

                        } else if (itemId == IdRes.share) {

                            AppUtils.shareText(context, imageLink, getString(StringRes.image));
                            return true;

                        } else if (itemId == IdRes.report) {

                            // Reports the photo by its owner id and photo id, with the type
                            // "photo".
                            AppUtils.showDialog(context, ReportDialog.newInstance(photoModel.owner_id, photoModel.id, "photo"));
                            return true;

                        } else if (itemId == IdRes.save) {

                            AppUtils.download(context, new DownloadDataModel(imageLink, 1));
                            return true;
                        }
                    }
                }
            }
        }

        // The item is not handled when there is no usable photo link or the menu id matches no
        // branch.
        return false;
    }
}
