/*
 * Sets up the application info screen: links to the terms and privacy policy, an optional privacy
 * options entry backed by the User Messaging Platform, a feedback email with version and device
 * details, and an about dialog. All wiring happens once in onCreatePreferences, and every click
 * listener returns true to mark the click as handled. Consent information is read only when the
 * preferences are created, so the privacy entry's visibility is not updated while the screen stays
 * open.
 */
package org.caldalia.vkvideoapp.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import unnamed.AppUtils;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.R;

import unnamed.AboutAppDialog;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class AppSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The resource must define every key looked up below, since each findPreference result is
        // used without a null check.
        setPreferencesFromResource(R.xml.settings_app, rootKey);
        AppUtils.logScreen("AppSettingsFragment");

        requireActivity().setTitle(R.string.application);

        findPreference("terms_of_use").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(@NonNull Preference preference) {
                AppUtils.openLink(preference.getContext(), getString(R.string.app_terms_url), null, false);
                return true;
            }
        });

        findPreference("privacy_policy").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(@NonNull Preference preference) {
                AppUtils.openLink(preference.getContext(), getString(R.string.app_policy_url), null, false);
                return true;
            }
        });

        // This is the only place privacy_options is made visible or given a click listener, and
        // only for adFreeMode 0 outside the ad-free region.
        if(Application.adFreeMode == 0 && !Application.adFreeRegion) {
            final ConsentInformation consentStatus = UserMessagingPlatform.getConsentInformation(requireContext());
            // The privacy options entry is shown only when the consent form is available
            if(consentStatus.isConsentFormAvailable() && consentStatus.getConsentStatus() == 3) {
                final Preference preference = findPreference("privacy_options");
                preference.setVisible(true);
                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(@NonNull Preference preference) {
                        // requireActivity is called at click time, because the form must be shown
                        // from an activity.
                        UserMessagingPlatform.showPrivacyOptionsForm(requireActivity(), new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(FormError error) {
                                // A failed form shows the error text (string id 0, message given).
                                // Only a clean dismissal sets MainActivity.needsRecreate.
                                if (error != null) {
                                    AppUtils.showToast(requireContext(), 0, error.getMessage());
                                } else {
                                    MainActivity.needsRecreate = true;
                                }
                            }
                        });
                        return true;
                    }
                });
            }
        }

        findPreference("feedback").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(@NonNull Preference preference) {
                // androidId holds the SDK level as text, for example "34", and is printed under
                // the "Android API" label.
                String androidId = String.valueOf(Build.VERSION.SDK_INT);
                String device = Build.DEVICE;
                String model = Build.MODEL;
                // Suffixes are added only for adFreeMode 2, 3 or 4. For example, level 3 with a
                // VK ID login gives "2.18.0 (Premium) [VKID]".
                String version = "2.18.0";

                // The branches exclude one another, so at most one suffix is added; adFreeMode 0
                // or 1 leaves the version unchanged.
                if(Application.adFreeMode == 2) {
                    version += " (AdFree)";
                } else if(Application.adFreeMode == 3) {
                    version += " (Premium)";
                } else if(Application.adFreeMode == 4) {
                    version += " (Subscription)";
                }

                // This tag is added independently of the ad-free suffix.
                if(MainActivity.restrictedAccount) {
                    version += " [VKID]";
                }

                // The two leading newlines leave space above the separator for the user's own
                // message.
                String emailBody = "\n\n" +
                        "------------------------" + "\n" +
                        "App version: " + version + "\n" +
                        "Android API: " + androidId + "\n" +
                        "Device: " + device + "\n" +
                        "Model: " + model;

                // ACTION_SENDTO with a bare "mailto:" URI offers only email apps, and the
                // recipient is passed through EXTRA_EMAIL instead of the URI.
                final Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.app_mail) });
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback) + ": " + getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, emailBody);
                try {
                    // Wrapping the intent in a chooser makes the user pick an app every time
                    // instead of using a saved default.
                    startActivity(Intent.createChooser(intent, getString(R.string.feedback)));
                } catch (Exception e){
                    // Exceptions map to messages: ActivityNotFoundException means no app can send
                    // the email, SecurityException means an app cannot be accessed, and any other
                    // exception gets the generic error.
                    int str = R.string.unknown_error;
                    if(e instanceof ActivityNotFoundException) {
                        str = R.string.no_apps_perform_action;
                    } else if (e instanceof SecurityException) {
                        str = R.string.no_app_access_perform_action;
                    }
                    AppUtils.showToast(preference.getContext(), str, null);
                }
                // True is returned even when sending fails, and the toast is the only feedback the
                // user gets.
                return true;
            }
        });

        findPreference("about_app").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(@NonNull Preference preference) {
                // The about dialog is shown as a fragment, the same way the proxy dialog is shown
                // on the advanced screen.
                AppUtils.showFragment(preference.getContext(), new AboutAppDialog());
                return true;
            }
        });
    }
}
