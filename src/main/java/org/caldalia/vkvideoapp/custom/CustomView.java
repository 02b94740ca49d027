/*
 * Switches a frame layout among three child states: a message text, a centred loader and a bottom
 * loader. The child references are looked up each time a child is added. Each show method hides
 * the states that conflict with it; showBottomLoader is the exception and can sit on top of the
 * others.
 */
package org.caldalia.vkvideoapp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.ViewIds;

public class CustomView extends FrameLayout {

    public TextView text;
    public ProgressBar middleLoader;
    public ProgressBar bottomLoader;
    public boolean offlineMode;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The lookups run again after every added child, so once inflation has added the children
        // with these ids, the fields point at them. Before that the fields can be null, and every
        // other method here would throw.
        text = findViewById(ViewIds.text);
        middleLoader = findViewById(ViewIds.middle_loader);
        bottomLoader = findViewById(ViewIds.bottom_loader);
    }

    public void hideAll() {
        text.setVisibility(GONE);
        middleLoader.setVisibility(GONE);
        bottomLoader.setVisibility(GONE);
    }

    public void hideBottomLoader() {
        bottomLoader.setVisibility(GONE);
    }

    public void showBottomLoader() {
        // Unlike showMiddleLoader and showText, this leaves the text and middle loader as they
        // are, so the bottom loader can appear under content already shown.
        if (bottomLoader.getVisibility() == GONE) {
            bottomLoader.setVisibility(VISIBLE);
        }
    }

    public void showMiddleLoader() {
        text.setVisibility(GONE);
        bottomLoader.setVisibility(GONE);

        if (middleLoader.getVisibility() == GONE) {
            middleLoader.setVisibility(VISIBLE);
        }
    }

    public void showText(String message) {
        middleLoader.setVisibility(GONE);
        bottomLoader.setVisibility(GONE);
        text.setText(message);
        text.setVisibility(VISIBLE);
    }

    public void setOfflineMode(boolean value) {
        offlineMode = value;
    }
}
