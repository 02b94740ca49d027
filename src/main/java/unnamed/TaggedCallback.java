package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.util.BitmapLoader;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.ListenableFuture;

import org.caldalia.vkvideoapp.Application;

/**
 * What the player's media session is built with, chosen by kind. Kind 3 is the session's callback,
 * which keeps the session's default handling of controllers and commands. Kind 11 is the bitmap
 * loader for the session's artwork: it decodes image bytes and loads image URIs through media3's
 * data-source loader.
 */
public final class TaggedCallback implements MediaSession.Callback, BitmapLoader {
    public final int kind;

    private BitmapLoader loader;

    public TaggedCallback(int kind) {
        this.kind = kind;
    }

    private synchronized BitmapLoader loader() {
        if (loader == null) {
            loader = new DataSourceBitmapLoader(Application.instance);
        }
        return loader;
    }

    @Override
    public boolean supportsMimeType(String mimeType) {
        return loader().supportsMimeType(mimeType);
    }

    @Override
    public ListenableFuture<Bitmap> decodeBitmap(byte[] data) {
        return loader().decodeBitmap(data);
    }

    @Override
    public ListenableFuture<Bitmap> loadBitmap(Uri uri) {
        return loader().loadBitmap(uri);
    }
}
