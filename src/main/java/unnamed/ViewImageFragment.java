/*
 * Fragment that shows one photo with double-tap and gesture zoom. onCreate reads the photo from
 * the arguments and closes the viewer if there is none. onCreateView inflates the layout,
 * configures the gesture view, attaches the zoom and touch listeners and loads the largest size
 * with Glide. onDestroyView detaches those listeners and drops the view reference. closeViewer
 * ends whichever host is present: a ViewImageActivity or a parent ViewImageDialog.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alexvasilkov.gestures.views.GestureImageView;

import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;
import org.caldalia.vkvideoapp.viewimage.ViewImageActivity;
import com.alexvasilkov.gestures.GestureController;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class ViewImageFragment extends androidx.fragment.app.Fragment {
    public AttachPhotoModel photo;
    public boolean zoomed;
    public GestureImageView imageView;
    public ZoomStateListener zoomListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.photo = (AttachPhotoModel) args.getParcelable("photo_item");
        }
        // The viewer closes both when there are no arguments and when the "photo_item" entry is
        // missing.
        if (this.photo == null) {
            closeViewer();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logScreen("ViewImagePagerFragment");
        View view = inflater.inflate(LayoutRes.fragment_viewimage, container, false);
        // Without a photo, the bare layout is returned with no listeners, so onDestroyView later
        // finds imageView null and skips cleanup.
        if (this.photo == null) {
            return view;
        }
        // A one-element array gives the zoom listener a mutable cell for the last scale across its
        // callbacks.
        final float[] lastScale = new float[1];
        // Resets the zoom flag each time the view is recreated.
        this.zoomed = false;
        this.imageView = (GestureImageView) view.findViewById(ViewIds.view_image);
        ProgressBar loader = (ProgressBar) view.findViewById(ViewIds.view_image_loader);
        GestureController controller = this.imageView.getController();
        // Double-tap zooms to 1.5x, the image is not forced to fill the viewport, and animations
        // last 200 ms.
        controller.getSettings().setDoubleTapZoom(1.5f);
        controller.getSettings().setFillViewport(false);
        controller.getSettings().setAnimationsDuration(200L);
        this.zoomListener = new ZoomStateListener(this, lastScale);
        controller.addOnStateChangeListener(this.zoomListener);
        this.imageView.setOnTouchListener(new ImageTouchListener(this));
        String photoUrl = null;
        // photoUrl stays null when sizes or its largest entry is absent.
        if (!(this.photo.sizes == null || this.photo.sizes.max == null)) {
            photoUrl = this.photo.sizes.max.src;
        }
        ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(photoUrl).addListener(new ImageLoadListener(loader)).apply(AppUtils.imageRequestOptions(DecodeFormat.DEFAULT, false, false)).error(DrawableResources.ic_error_outline)).dontAnimate()).into(this.imageView);
        return view;
    }

    @Override
    public final void onDestroy() {
        this.photo = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        GestureImageView gestureImageView = this.imageView;
        if (gestureImageView != null) {
            // The listener must be removed before imageView is cleared, because the controller is
            // reached through the view.
            if (this.zoomListener != null) {
                GestureController controller = gestureImageView.getController();
                controller.removeOnStateChangeListener(this.zoomListener);
            }
            this.imageView.setOnTouchListener((View.OnTouchListener) null);
            this.imageView = null;
        }
        super.onDestroyView();
    }

    public final void closeViewer() {
        // Does nothing if the fragment is detached or has no activity, or if neither host type
        // matches.
        if (isAdded() && getActivity() != null) {
            if (getActivity() instanceof ViewImageActivity) {
                getActivity().finish();
            } else if (getParentFragment() instanceof ViewImageDialog) {
                AppUtils.dismissDialog((DialogFragment) getParentFragment());
            }
        }
    }
}
