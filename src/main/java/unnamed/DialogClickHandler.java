/*
 * One dialog click listener whose action code picks the response: starting a download task,
 * handling an account menu choice, opening the rating link, saving back-button tap and hold
 * choices, launching a document-tree picker, clearing a preference file and posting a reload
 * result, or confirming a JavaScript prompt. The owner and extra fields hold the dialog or view
 * and the context or data that each action casts them to, so a caller must pair every action code
 * with objects of the matching types. Settings are written to Application.prefs and mirrored in
 * static fields on Application.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JsPromptResult;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.NotificationManagerCompat;

import org.caldalia.vkvideoapp.Application;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object extra;

    public DialogClickHandler(DialogFragment fragment, Object ctx, int action) {
        this.action = action;
        this.owner = fragment;
        this.extra = ctx;
    }

    /**
     * Stores the same fields as the other constructor but takes them in the opposite order, with
     * the first argument kept as extra.
     */
    public DialogClickHandler(Object body, Object dialog, int action) {
        this.action = action;
        this.extra = body;
        this.owner = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                Context ctx = (Context) extra;
                String downloadId = ((DownloadConfirmDialog) owner).downloadId;
                TaskRunner.getInstance().submitTask(new DownloadTask(downloadId, 0), new DownloadResultHandler(ctx, downloadId));
                break;
            }
            case 3: {
                CharSequence[] accounts = (CharSequence[]) extra;
                CharSequence selectedAccount = accounts[which];
                AccountMenuDialog fragment = (AccountMenuDialog) owner;
                int uidToLogout = 0;
                // The chosen label is matched against localized string resources, so the menu
                // entries must be built from exactly these strings.
                if (selectedAccount.equals(fragment.getString(StringResourceIds.close_app))) {
                    Activity activity = fragment.requireActivity();
                    activity.finishAffinity();
                } else if (accounts[which].equals(fragment.getString(StringResourceIds.login_other_account))) {
                    Application.logout(-1L, false);
                }

                if (accounts[which].equals(fragment.getString(StringResourceIds.logout_from_account))) {
                    if (fragment.isSecondary) {
                        // The id passed to logout stays 0 unless the fragment is marked secondary,
                        // in which case -2 is passed.
                        uidToLogout = -2;
                    }

                    Application.logout(uidToLogout, true);
                }
                break;
            }
            case 5: {
                RateAppDialog fragment = (RateAppDialog) owner;
                // appRate is saved as true before the link opens, so it stays set even if opening
                // the link fails.
                Application.prefs.edit().putBoolean("appRate", true).apply();
                Context ctx = (Context) extra;
                int zero = StringResourceIds.app_google_play_link;
                String arg0 = fragment.getString(zero);
                boolean flag = false;
                AppUtils.openUrl(ctx, arg0, null, flag);
                break;
            }
            case 6: {
                RadioGroup holdAction = (RadioGroup) owner;
                RadioGroup tapAction = (RadioGroup) extra;
                SharedPreferences.Editor editor = Application.prefs.edit();
                {
                    // The hold action is only stored below API 35
                    boolean skipHold = Build.VERSION.SDK_INT >= 35;
                    // Buttons are matched by child position, so the saved value is the index
                    // within the group; for example, a checked third child saves 2.
                    int holdIndex = 0;
                    // Only the first checked tap button is saved, and if none is checked the tap
                    // setting is left unwritten.
                    for (int tapIndex = 0; tapIndex < tapAction.getChildCount(); ++tapIndex) {
                        RadioButton tapButton = (RadioButton) tapAction.getChildAt(tapIndex);
                        if (tapButton.isChecked()) {
                            Application.backButtonTap = tapIndex;
                            editor.putInt("back_button_tap", tapIndex);
                            break;
                        }
                    }

                    if (!skipHold) {
                        while (holdIndex < holdAction.getChildCount()) {
                            RadioButton holdButton = (RadioButton) holdAction.getChildAt(holdIndex);
                            if (holdButton.isChecked()) {
                                Application.backButtonHold = holdIndex;
                                editor.putInt("back_button_hold", holdIndex);
                                break;
                            }

                            ++holdIndex;
                        }
                    }

                    // A single apply writes the tap and hold settings together.
                    editor.apply();
                    break;
                }
            }
            case 4: {
                Strings fragment = (Strings) owner;

                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    Activity activity = fragment.requireActivity();
                    // Request code 123 identifies this picker's result when it comes back to the
                    // activity.
                    activity.startActivityForResult(intent, 123);
                } catch (Exception e) {
                    Context ctx = (Context) extra;
                    AppUtils.showError(ctx, e);
                    Application.skipPickupPath = true;
                    Application.prefs.edit().putBoolean("skip_pickup_path", true).apply();
                }
                // pickMode is copied whether or not the picker started.
                DownloadsHelper.pickMode = fragment.pickMode;
                break;
            }
            case 7: {
                SharedPreferences pref = (SharedPreferences) extra;
                // The whole preference file is cleared, and then a result with reload set to true
                // is posted under the VideoSearchFragment key.
                pref.edit().clear().apply();
                Bundle b = new Bundle();
                String key = "reload";
                boolean value = true;
                b.putBoolean(key, value);
                ClearHistoryDialog fragment = (ClearHistoryDialog) owner;
                fragment.getParentFragmentManager().setFragmentResult("VideoSearchFragment", b);
                break;
            }
            // Any other action code confirms the JavaScript prompt with the current text of the
            // EditText.
            default: {
                String t = ((EditText) owner).getText().toString();
                JsPromptResult result = (JsPromptResult) extra;
                result.confirm(t);
            }
        }
    }
}
