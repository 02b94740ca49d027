/*
 * A DrawerLayout that stops intercepting touches while locked open, so children receive them, and
 * treats index or null-pointer exceptions during interception as "don't intercept".
 */
package org.caldalia.vkvideoapp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {

    public boolean interceptLocked = false;

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;

        try {
            // Short-circuits, so while locked the parent's interception logic is skipped entirely.
            ret = !interceptLocked && super.onInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException aioe) {
            // do nothing
        } catch (NullPointerException npe) {
            // do nothing
        }

        return ret;
    }

    @Override
    public void setDrawerLockMode(int lockMode) {
        super.setDrawerLockMode(lockMode);
        // Any other mode, including locked closed, clears the flag.
        interceptLocked = (lockMode == LOCK_MODE_LOCKED_OPEN);
    }
}
