/*
 * Shows the root settings list and tints each leaf preference icon with the theme's secondary text
 * color. On TV it puts focus back on the last clicked entry. onPreferenceTreeClick stores the
 * clicked preference's order in selectedPosition, and onViewCreated later uses that number as an
 * adapter position once the list is laid out.
 */
package org.caldalia.vkvideoapp.settings;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Application;

import unnamed.XmlResources;
import androidx.core.graphics.drawable.DrawableCompat;

public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * Starts at 0, so on TV the first item gets focus until something is clicked.
     */
    public int selectedPosition;

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        selectedPosition = preference.getOrder();
        return super.onPreferenceTreeClick(preference);
    }

    public final void applySecondaryTextTint() {
        // The color falls back to 0, which is fully transparent, if the theme has no
        // textColorSecondary. The TypedArray is recycled right after the read.
        TypedArray typedArray = requireContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        tintPreferenceIcons(getPreferenceScreen(), color);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(XmlResources.settings, str);
        applySecondaryTextTint();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On TV, move focus back to the last clicked preference
        if (Application.tvMode) {
            try {
                // Posting delays the lookup until the list has laid out and its view holders
                // exist. If no holder is bound at that position, nothing gets focus.
                getListView().post(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder view = getListView().findViewHolderForAdapterPosition(selectedPosition);
                        if (view != null) view.itemView.requestFocus();
                    }
                });
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Walks groups recursively and tints only the leaves, so a group's own icon is left as it is.
     * mutate() keeps the tint from reaching other users of the same drawable.
     */
    public static void tintPreferenceIcons(Preference preference, int color) {
        if (preference instanceof PreferenceGroup) {
            PreferenceGroup group = (PreferenceGroup) preference;
            for (int i = 0; i < group.getPreferenceCount(); i++) {
                Preference child = group.getPreference(i);
                tintPreferenceIcons(child, color);
            }
        } else {
            Drawable icon = preference.getIcon();
            if (icon != null) {
                Drawable drawable = icon.mutate();
                DrawableCompat.setTint(drawable, color);
            }
        }
    }
}
