/*
 * Static helpers that construct Android rendering, media session and window inset objects, each
 * call returning a new instance. Two fix the name themselves (the blur render node and the cast
 * session), while the others pass caller arguments straight to the platform constructors.
 */
package unnamed;

import android.content.Context;
import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.WindowInsets;

public abstract class ComponentFactory4 {

    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }

    public static RenderNode createBlurRenderNode() {
        return new RenderNode("BlurEffect");
    }

    public static MediaSession createCastMediaSession(Context context) {
        // Extras are passed as null for this session.
        return new MediaSession(context, "CastMediaSession", null);
    }

    public static MediaSession createMediaSession(Context context, String name, Bundle extras) {
        return new MediaSession(context, name, extras);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createWindowInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
