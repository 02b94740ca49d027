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

public class ViewImageFragment extends androidx.fragment.app.b {
    public AttachPhotoModel photo;
    public boolean zoomed;
    public GestureImageView imageView;
    public ZoomStateListener zoomListener;

    @Override
    public final void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        Bundle args = this.h;
        if (args != null) {
            this.photo = (AttachPhotoModel) args.getParcelable("photo_item");
        }
        if (this.photo == null) {
            closeViewer();
        }
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logScreen("ViewImagePagerFragment");
        View view = inflater.inflate(LayoutRes.fragment_viewimage, container, false);
        if (this.photo == null) {
            return view;
        }
        final float[] lastScale = new float[1];
        this.zoomed = false;
        this.imageView = (GestureImageView) view.findViewById(ViewIds.view_image);
        ProgressBar loader = (ProgressBar) view.findViewById(ViewIds.view_image_loader);
        GestureController controller = this.imageView.getController();
        controller.settings.j = 1.5f;
        controller.settings.n = false;
        controller.settings.animationsDuration = 200L;
        this.zoomListener = new ZoomStateListener(this, lastScale);
        controller.stateListeners.add(this.zoomListener);
        this.imageView.setOnTouchListener(new ImageTouchListener(this));
        String photoUrl = null;
        if (!(this.photo.sizes == null || this.photo.sizes.min == null)) {
            photoUrl = this.photo.sizes.min.src;
        }
        ((ImageRequestBuilder) ((ImageRequestBuilder) com.bumptech.glide.a.b(n()).e(this).q(photoUrl).addListener(new ImageLoadListener(loader)).apply(AppUtils.imageRequestOptions(ThreadMode.DEFAULT, false, false)).error(DrawableResources.ic_error_outline)).dontAnimate()).into(this.imageView);
        return view;
    }

    @Override
    public final void K() {
        this.photo = null;
        this.E = true;
    }

    @Override
    public final void L() {
        GestureImageView gestureImageView = this.imageView;
        if (gestureImageView != null) {
            if (this.zoomListener != null) {
                GestureController controller = gestureImageView.getController();
                controller.stateListeners.remove(this.zoomListener);
            }
            this.imageView.setOnTouchListener((View.OnTouchListener) null);
            this.imageView = null;
        }
        this.E = true;
    }

    public final void closeViewer() {
        if (B() && i() != null) {
            if (i() instanceof ViewImageActivity) {
                i().finish();
            } else if (this.w instanceof ViewImageDialog) {
                AppUtils.dismissDialog((DialogFragment) this.w);
            }
        }
    }
}
