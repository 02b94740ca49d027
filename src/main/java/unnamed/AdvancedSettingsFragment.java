/*
 * Shows the advanced settings screen and copies two of its preferences into static application
 * state as they change. The change listener is registered in onResume and removed in onPause, so
 * edits are only picked up while the screen is in the foreground. A change to image quality also
 * flags the main activity for recreation.
 */
package unnamed;

import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;
import android.content.SharedPreferences;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.settings.SettingsActivity;

public class AdvancedSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
   @Override
   public final void onPause() {
      Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      Application.prefs.registerOnSharedPreferenceChangeListener(this);
   }

   @Override
   public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      this.setPreferencesFromResource(XmlResources.settings_advanced, rootKey);
      AppUtils.logScreen("AdvancedSettingsFragment");
      requireActivity().setTitle(StringResourceIds.advanced);
      SettingsActivity.bindSummary(this.findPreference("image_quality"));
      SettingsActivity.bindSummary(this.findPreference("image_cache"));
      // Image quality and image cache get live summaries, while the proxy entry is handled by a
      // click listener instead.
      this.findPreference("proxy").setOnPreferenceClickListener(new ProxyClickListener(18));
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      boolean active;
      // A null key is ignored, as is any callback while the fragment is not added to its activity.
      if(key != null) {
         active = this.isAdded();
      } else {
         active = false;
      }

      if(active) {
         if(!key.equals("image_cache")) {
            if(key.equals("image_quality")) {
               String value = preferences.getString(key, "1");
               // Integer.parseInt throws NumberFormatException if the stored value is not a plain
               // integer. A missing value falls back to the default "1" and parses to 1.
               int quality = Integer.parseInt(value);
               Application.imageQuality = quality;
               PreferenceSummaryUpdater updater = SettingsActivity.summaryUpdater;
               SettingsActivity.refreshSettings();
               MainActivity.needsRecreate = true;
            }
         } else {
            // The cache setting is kept as the raw string and defaults to "0" when absent.
            Application.imageCache = preferences.getString(key, "0");
            PreferenceSummaryUpdater updater = SettingsActivity.summaryUpdater;
            SettingsActivity.refreshSettings();
         }
      }

   }
}
