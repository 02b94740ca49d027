package org.caldalia.vkvideoapp;

import android.content.Context;

import unnamed.ColorSpaceMatrices;
import unnamed.GlideBuilder;

/**
 * c() only sets builder field l to 6.
 */
public class CustomGlideModule extends ColorSpaceMatrices {
    @Override
    public final void c(Context context, GlideBuilder builder) {
        builder.l = 6;
    }
}
