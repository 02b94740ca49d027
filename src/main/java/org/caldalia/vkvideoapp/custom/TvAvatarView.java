/*
 * An avatar image view that chooses a round or a plain style from Application.roundAvatars when it
 * is constructed; views already built keep their style if the flag changes later.
 */
package org.caldalia.vkvideoapp.custom;

import android.content.Context;
import android.util.AttributeSet;

import org.caldalia.vkvideoapp.Application;

import com.google.android.material.imageview.ShapeableImageView;
import unnamed.StyleIds;

public class TvAvatarView extends ShapeableImageView {
    public TvAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs, getStyle());
    }

    /**
     * Static because it is evaluated as a superclass constructor argument, before the instance
     * exists.
     */
    private static int getStyle() {
        return Application.roundAvatars ? StyleIds.TvAvatarRoundStyle : StyleIds.TvAvatarStyle;
    }
}
