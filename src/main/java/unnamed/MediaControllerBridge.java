/*
 * Thin final subclass of media3's legacy controller base that only forwards a context and a
 * session token to its constructor.
 */
package unnamed;

import android.content.Context;

import androidx.media3.session.legacy.MediaSessionCompat;

public final class MediaControllerBridge extends androidx.media3.session.legacy.a {
    public MediaControllerBridge(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }
}
