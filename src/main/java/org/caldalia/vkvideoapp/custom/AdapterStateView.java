/*
 * Switches a list's status area between three children: a message text, a centred loader and a
 * bottom loader used while paging. The child references are set only in onFinishInflate. Until
 * then every method does nothing. showText and showMiddleLoader each leave only their own child
 * visible. showBottomLoader does not hide the other children.
 */
package org.caldalia.vkvideoapp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.ViewIds;

public class AdapterStateView extends FrameLayout {
    public TextView textView;
    public ProgressBar middleLoader;
    public ProgressBar bottomLoader;

    public AdapterStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        textView = findViewById(ViewIds.text);
        middleLoader = findViewById(ViewIds.middle_loader);
        bottomLoader = findViewById(ViewIds.bottom_loader);
    }

    public final void hideAll() {
        // Nothing is hidden unless all three children were found.
        if (textView != null && middleLoader != null && bottomLoader != null) {
            textView.setVisibility(GONE);
            middleLoader.setVisibility(GONE);
            bottomLoader.setVisibility(GONE);
        }
    }

    public final void hideBottomLoader() {
        if (bottomLoader != null) {
            bottomLoader.setVisibility(GONE);
        }
    }

    public final void showBottomLoader() {
        // Only a GONE loader is shown; one set to INVISIBLE is left as it is.
        if (bottomLoader != null && bottomLoader.getVisibility() == GONE) {
            bottomLoader.setVisibility(VISIBLE);
        }
    }

    public final void showMiddleLoader() {
        if (textView != null && middleLoader != null && bottomLoader != null) {
            textView.setVisibility(GONE);
            bottomLoader.setVisibility(GONE);

            // Skips setVisibility when the loader is already visible.
            if (middleLoader.getVisibility() != VISIBLE) {
                middleLoader.setVisibility(VISIBLE);
            }
        }
    }

    public final void showText(String text) {
        if (middleLoader != null && bottomLoader != null && textView != null) {
            middleLoader.setVisibility(GONE);
            bottomLoader.setVisibility(GONE);
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    /** Shows the paging loader: the chat screen's name for showBottomLoader (LoadMoreTrigger kind 4). */
    public final void showLoading() {
        showBottomLoader();
    }

    /** Hides the paging loader, as hideBottomLoader does. */
    public final void hideLoading() {
        hideBottomLoader();
    }
}
