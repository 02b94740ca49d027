/*
 * A linear layout manager with the same TV-mode focus handling as the grid manager: up and down
 * moves are limited to one per 150 ms. A down move from the focused child scrolls the next
 * position into view first. The two copies of this logic need to change together.
 */
package org.caldalia.vkvideoapp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.caldalia.vkvideoapp.Application;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public long lastFocusTime;

    public CustomLinearLayoutManager() {
        super(Application.instance);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final View onInterceptFocusSearch(View focused, int direction) {
        if (Application.tvMode && (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN)) {
            final long currentTime = System.currentTimeMillis();

            // Held moves return the current view and leave lastFocusTime unchanged, so only
            // accepted moves restart the 150 ms window.
            if (currentTime - lastFocusTime < 150) {
                return focused;
            } else {
                lastFocusTime = currentTime;
            }

            if (direction == View.FOCUS_DOWN && getFocusedChild() == focused) {
                try {
                    int i = getPosition(focused);
                    int c = getItemCount();
                    // Scrolling ahead lets the default search find the next row when it is not yet
                    // laid out; the guard stops at the last item.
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
