package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A video surface with its texture and the listeners whose players draw to it. DispatchRunnable3
 * releases it: the players let go of the surface, then the texture and surface are freed.
 */
public class SurfaceOwner {

    public final CopyOnWriteArrayList<SurfaceListener> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
