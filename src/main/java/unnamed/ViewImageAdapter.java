/*
 * A ViewPager adapter that builds one page per photo. Each page inflates its own layout and sets
 * up a gesture image view, then loads the photo's largest size with Glide while a progress bar
 * shows. The returned page view is itself the key that isViewFromObject and destroyItem match.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;

import java.util.List;

import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;

/**
 * Pages of the full-screen image dialog: one zoomable image per photo, built as a view (the
 * dialog's window holds no fragment containers), showing a loader until the image is in.
 */
public class ViewImageAdapter extends PagerAdapter {

    public final Context context;
    /**
     * A raw list whose elements are cast to AttachPhotoModel when a page is built.
     */
    public final List photos;

    public ViewImageAdapter(Context context, List photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public final int getCount() {
        // A null list gives zero pages instead of failing.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(LayoutRes.fragment_viewimage, container, false);
        GestureImageView imageView = view.findViewById(ViewIds.view_image);
        ProgressBar loader = view.findViewById(ViewIds.view_image_loader);
        imageView.getController().getSettings().setDoubleTapZoom(1.5f);
        imageView.getController().getSettings().setFillViewport(false);
        imageView.getController().getSettings().setAnimationsDuration(200L);
        AttachPhotoModel photo = (AttachPhotoModel) photos.get(position);
        String photoUrl = null;
        // A photo without sizes or max loads a null URL; Glide then fails the load and shows the
        // error icon.
        if (photo.sizes != null && photo.sizes.max != null) {
            photoUrl = photo.sizes.max.src;
        }
        // The listener is handed the page's loader so it can react to the load result. dontAnimate
        // shows the image without a fade.
        Glide.with(imageView).load(photoUrl).addListener(new ImageLoadListener(loader))
                .error(DrawableResources.ic_error_outline).dontAnimate().into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }
}
