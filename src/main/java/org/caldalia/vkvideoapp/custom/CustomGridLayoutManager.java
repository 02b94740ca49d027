/*
 * A grid layout manager that, in TV mode, throttles up and down focus moves to one every 150 ms.
 * On a down move from the focused child, it also scrolls the next adapter position into view
 * before running the default focus search. lastFocusTime is kept per instance.
 */
package org.caldalia.vkvideoapp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import org.caldalia.vkvideoapp.Application;

public class CustomGridLayoutManager extends GridLayoutManager {
    public long lastFocusTime;

    /**
     * Uses the application instance as context, so no Activity is held.
     */
    public CustomGridLayoutManager(int spanCount) {
        super(Application.instance, spanCount);
    }

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final View onInterceptFocusSearch(View focused, int direction) {
        if (Application.tvMode && (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN)) {
            final long currentTime = System.currentTimeMillis();

            // A move within 150 ms of the last accepted one keeps focus where it is and does not
            // reset the timer. Example: a move accepted at 1000 ms means a press at 1100 ms is
            // held and a press at 1160 ms is accepted.
            if (currentTime - lastFocusTime < 150) {
                return focused;
            } else {
                lastFocusTime = currentTime;
            }

            if (direction == View.FOCUS_DOWN && getFocusedChild() == focused) {
                try {
                    int i = getPosition(focused);
                    int c = getItemCount();
                    // The bound check skips the last item, and any exception is ignored so the
                    // focus search still proceeds.
                    if (i + 1 < c) {
                        scrollToPosition(i + 1);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        return super.onInterceptFocusSearch(focused, direction);
    }
}
