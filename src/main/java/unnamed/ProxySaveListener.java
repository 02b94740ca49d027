/*
 * Stores the proxy settings from ProxyDialog in the app's shared preferences when Save is pressed,
 * writing all five values in one editor commit.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import org.caldalia.vkvideoapp.Application;

/**
 * Save button of ProxyDialog: stores host, port, user, password and whether the proxy is used.
 */
public final class ProxySaveListener implements DialogInterface.OnClickListener {
    public final EditText hostText;
    public final EditText portText;
    public final EditText userText;
    public final EditText passText;
    public final CheckBox useCheckBox;

    public ProxySaveListener(EditText hostText, EditText portText, EditText userText, EditText passText,
                             CheckBox useCheckBox) {
        this.hostText = hostText;
        this.portText = portText;
        this.userText = userText;
        this.passText = passText;
        this.useCheckBox = useCheckBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Host, port and user are trimmed, but the password keeps its spaces as typed. The port is
        // saved as text without the digit check that ProxyCheckListener makes. apply() writes the
        // file in the background, so no result is returned to the dialog.
        Application.prefs.edit()
                .putString("proxy_host", hostText.getText().toString().trim())
                .putString("proxy_port", portText.getText().toString().trim())
                .putString("proxy_user", userText.getText().toString().trim())
                .putString("proxy_pass", passText.getText().toString())
                .putBoolean("use_proxy", useCheckBox.isChecked())
                .apply();
    }
}
