/*
 * Draws each frame through a FrameRenderer with a model-view-projection matrix that follows device
 * orientation updates. Each orientation update replaces the view matrix and rebuilds the rotation
 * matrix. onDrawFrame combines view, model and rotation while holding the object lock, so an
 * update cannot land halfway through, then applies the projection set in onSurfaceChanged.
 * onSurfaceCreated makes the surface texture on the GL thread and posts it to the view's handler.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class OrientationRenderer implements GLSurfaceView.Renderer, OrientationListener
{
    /**
     * Rotation angle in degrees, negated when the rotation matrix is built.
     */
    public float angleX;
    public final OrientationView view;
    public final float[] projectionMatrix;
    public final float[] mvpMatrix;
    public final float[] viewMatrix;
    public final float[] rotationMatrix;
    public final float[] modelMatrix;
    public final float[] modelViewMatrix;
    public final float[] tempMatrix;
    public final FrameRenderer frameRenderer;
    /**
     * Starts at pi; each orientation update sets it to the negated incoming value, read in radians
     * to aim the rotation axis.
     */
    public float angle;
    
    public OrientationRenderer(final OrientationView view, final FrameRenderer frameRenderer) {
        this.view = view;
        this.projectionMatrix = new float[16];
        this.mvpMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.rotationMatrix = new float[16];
        this.modelMatrix = new float[16];
        this.modelViewMatrix = new float[16];
        this.tempMatrix = new float[16];
        this.frameRenderer = frameRenderer;
        Matrix.setIdentityM(this.viewMatrix, 0);
        Matrix.setIdentityM(this.rotationMatrix, 0);
        Matrix.setIdentityM(this.modelMatrix, 0);
        this.angle = 3.1415927f;
    }
    
    @Override
    public final synchronized void onOrientationChanged(final float[] src, final float n) {
        final float[] viewMatrix = this.viewMatrix;
        // Copies viewMatrix.length floats, that is 16, so src must hold at least 16 values.
        System.arraycopy(src, 0, viewMatrix, 0, viewMatrix.length);
        this.angle = -n;
        // The axis lies in the XY plane along (cos angle, sin angle). For example, angle pi gives
        // axis (-1, 0, 0) and angle 0 gives (1, 0, 0).
        Matrix.setRotateM(this.rotationMatrix, 0, -this.angleX, (float)Math.cos(this.angle), (float)Math.sin(this.angle), 0.0f);
    }
    
    @Override
    public final void onDrawFrame(final GL10 gl10) {
        synchronized (this) {
            Matrix.multiplyMM(this.tempMatrix, 0, this.viewMatrix, 0, this.modelMatrix, 0);
            // The product is rotation × view × model; matrix products are order-sensitive, so
            // swapping operands changes the result.
            Matrix.multiplyMM(this.modelViewMatrix, 0, this.rotationMatrix, 0, this.tempMatrix, 0);
        }
        // The projection is read outside the lock; it is written only in onSurfaceChanged.
        Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.modelViewMatrix, 0);
        this.frameRenderer.draw(this.mvpMatrix);
    }
    
    @Override
    public final void onSurfaceChanged(final GL10 gl10, final int width, final int height) {
        GLES20.glViewport(0, 0, width, height);
        final float aspect = width / (float)height;
        // In landscape, narrow the vertical field of view so the horizontal one stays at 90 degrees
        final float fovY = aspect > 1.0f ? (float)(Math.toDegrees(Math.atan(Math.tan(Math.toRadians(45.0)) / aspect)) * 2.0) : 90.0f;
        // A 1920x1080 surface has aspect about 1.78, giving fovY = 2·atan(1/1.78), about 58.7
        // degrees; portrait keeps 90. The near plane is 0.1 and the far plane 100.
        Matrix.perspectiveM(this.projectionMatrix, 0, fovY, aspect, 0.1f, 100.0f);
    }
    
    @Override
    public final synchronized void onSurfaceCreated(final GL10 gl10, final EGLConfig eglConfig) {
        final OrientationView view = this.view;
        final SurfaceTexture texture = this.frameRenderer.createSurfaceTexture();
        // The texture reaches the view through its handler, so the task runs on the handler's
        // thread rather than the GL thread.
        view.handler.post(new PendingTask(view, texture, 14));
    }
}
