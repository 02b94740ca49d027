package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the loading indicator of a full-screen image once its load ends, whether it succeeded or
 * failed. Glide still sets the image or the error drawable itself.
 */
public class ImageLoadListener implements RequestListener<Drawable> {

    public final ProgressBar loader;

    public ImageLoadListener(ProgressBar loader) {
        this.loader = loader;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        loader.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        loader.setVisibility(View.GONE);
        return false;
    }
}
