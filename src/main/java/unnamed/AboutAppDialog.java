/*
 * Builds the about dialog: an AlertDialog around an inflated layout that shows the version text,
 * an optional tier label chosen from Application.adFreeMode, and a focused about button, plus
 * close and share buttons.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.caldalia.vkvideoapp.Application;
import androidx.appcompat.app.AlertDialog;

public class AboutAppDialog extends DialogFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.logScreen("SettingsAboutAppDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = requireContext();
        AlertDialog create = new AlertDialog.Builder(context).create();
        create.setTitle(StringResourceIds.about_app);
        View inflate = getLayoutInflater().inflate(LayoutRes.dialog_about_app, null);
        create.setView(inflate);
        int appShareLink = StringResourceIds.app_google_play_link;
        // The localized version label is followed by a version string written into the code as a
        // literal, not read from the package.
        String str = getString(StringResourceIds.version) + " 2.22.9 (547)";
        ((TextView) inflate.findViewById(ViewIds.app_version)).setText(str);
        // Values 2, 3 and 4 each select a label; any other value keeps str2 null, so the
        // additional view is left as the layout inflated it.
        int i = Application.adFreeMode;
        String str2 = null;
        if (i == 2) {
            str2 = "Ad-Free";
        } else if (i == 3) {
            str2 = "Premium";
        } else if (i == 4) {
            str2 = "Subscription";
        }
        TextView textView = (TextView) inflate.findViewById(ViewIds.additional);
        if (str2 != null) {
            textView.setText(str2);
            // 0 is View.VISIBLE.
            textView.setVisibility(0);
        }
        View findViewById = inflate.findViewById(ViewIds.about_button);
        findViewById.requestFocus();
        findViewById.setOnClickListener(new UrlClickListener(this, context, appShareLink));
        // -1 and -3 are AlertDialog's positive and neutral button slots; the share listener gets
        // the same link resource id as the about button.
        create.setButton(-1, getString(StringResourceIds.close), new RateAppDialogListener(4));
        create.setButton(-3, getString(StringResourceIds.share), new MessageDialogClickListener(this, context, appShareLink));
        return create;
    }
}
