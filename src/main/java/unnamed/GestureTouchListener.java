/*
 * Touch listener for a GestureImageView that hands every event to BaseGestureHandler.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.alexvasilkov.gestures.views.GestureImageView;

public final class GestureTouchListener extends BaseGestureHandler
{

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // The ternary returns exactly what super.onTouch returns, true or false.
        return !super.onTouch(view, motionevent) ? false : true;
    }

    public GestureTouchListener(GestureImageView gestureimageview)
    {
        super(gestureimageview);
    }

    static 
    {
        new Matrix();
        new RectF();
    }
}
