package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Check button of ProxyDialog: stops a check still running, then checks in the background that a
 * connection through the entered proxy (host, port and, when both are given, user and password)
 * can be made; the loader is shown meanwhile and the outcome goes to the status image.
 */
public final class ProxyCheckListener implements View.OnClickListener {
    public final ProxyDialog dialog;
    public final EditText hostText;
    public final EditText portText;
    public final EditText passText;
    public final EditText userText;

    public ProxyCheckListener(ProxyDialog dialog, EditText hostText, EditText portText, EditText passText,
                              EditText userText) {
        this.dialog = dialog;
        this.hostText = hostText;
        this.portText = portText;
        this.passText = passText;
        this.userText = userText;
    }

    @Override
    public void onClick(View view) {
        String host = hostText.getText().toString().trim();
        String port = portText.getText().toString().trim();
        if (TextUtils.isEmpty(host) || !TextUtils.isDigitsOnly(port) || TextUtils.isEmpty(port)) {
            return;
        }
        int portNumber;
        try {
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            return;
        }
        ProxyDialog.cancelCheck(dialog);
        dialog.mainHandler.removeCallbacksAndMessages(null);
        dialog.cancelled = false;
        dialog.proxyUrl = host;
        dialog.checkStatus = portNumber;
        dialog.checkedHost = userText.getText().toString().trim();
        dialog.checkedPort = passText.getText().toString();
        if (dialog.loaderView != null) {
            dialog.loaderView.setVisibility(View.VISIBLE);
        }
        dialog.checking = true;
        dialog.checkTask = TaskRunner.getInstance().submitTask(new BackgroundTask(9, dialog),
                new CallbackDispatcher2(12, dialog));
    }
}
