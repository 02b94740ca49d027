package org.caldalia.vkvideoapp;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

/**
 * applyOptions() only sets the log level to 6 (Log.ERROR).
 */
public class CustomGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        builder.setLogLevel(6);
    }
}
