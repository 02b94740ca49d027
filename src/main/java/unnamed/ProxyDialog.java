/*
 * Builds an alert dialog for editing proxy host, port, user, password and an on/off box, prefilled
 * from Application.prefs. Input watching, the connection check, saving and cancelling are each
 * handled by a separate listener class that receives this fragment or the input views. A running
 * check is tracked through checkTask and checkConnection, which cancelCheck and onDestroy tear
 * down.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;

import org.caldalia.vkvideoapp.Application;
import androidx.appcompat.app.AlertDialog;

public class ProxyDialog extends DialogFragment
{
    /**
     * These fields are volatile so a write on one thread is visible to another; cancelCheck and
     * onDestroy read and clear them.
     */
    public volatile HttpURLConnection checkConnection;
    public volatile boolean cancelled;
    /**
     * Not volatile; cancelCheck tears down checkTask and checkConnection only while this is true.
     */
    public boolean checking;
    public ImageView statusImage;
    public View loaderView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("ProxyDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog proxyDialog = new AlertDialog.Builder(requireContext()).create();
        proxyDialog.setTitle(StringResourceIds.proxy);

        LayoutInflater inflater = getLayoutInflater();
        View proxyView = inflater.inflate(LayoutRes.dialog_proxy, null);
        proxyDialog.setView(proxyView);

        statusImage = proxyView.findViewById(ViewIds.proxy_status);
        loaderView = proxyView.findViewById(ViewIds.loader);

        EditText hostText = proxyView.findViewById(ViewIds.proxy_host);
        EditText portText = proxyView.findViewById(ViewIds.proxy_port);
        EditText userText = proxyView.findViewById(ViewIds.proxy_user);
        EditText passText = proxyView.findViewById(ViewIds.proxy_pass);
        CheckBox useCheckBox = proxyView.findViewById(ViewIds.use_proxy);

        // Missing preferences give empty fields and an unchecked box.
        hostText.setText(Application.prefs.getString("proxy_host", ""));
        portText.setText(Application.prefs.getString("proxy_port", ""));
        userText.setText(Application.prefs.getString("proxy_user", ""));
        passText.setText(Application.prefs.getString("proxy_pass", ""));
        useCheckBox.setChecked(Application.prefs.getBoolean("use_proxy", false));

        View extendButton = proxyView.findViewById(ViewIds.extend_button);
        View authViews = proxyView.findViewById(ViewIds.proxy_auth);

        hostText.requestFocus();

        // Below API 23 the extend button is hidden, so its click handler for the auth views can't
        // be used there.
        if (Build.VERSION.SDK_INT < 23) {
            extendButton.setVisibility(View.GONE);
        }

        extendButton.setOnClickListener(new ClickDispatcher(20, authViews));

        // One watcher class serves all four fields, and the index tells it which one: 0 host, 1
        // port, 2 user, 3 password.
        hostText.addTextChangedListener(new ProxyFieldWatcher(this, 0));
        portText.addTextChangedListener(new ProxyFieldWatcher(this, 1));
        userText.addTextChangedListener(new ProxyFieldWatcher(this, 2));
        passText.addTextChangedListener(new ProxyFieldWatcher(this, 3));

        // The check listener takes password before user, unlike the save listener.
        proxyView.findViewById(ViewIds.check_proxy).setOnClickListener(
                new ProxyCheckListener(this, hostText, portText, passText, userText));

        proxyDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResourceIds.save),
                new ProxySaveListener(hostText, portText, userText, passText, useCheckBox));

        proxyDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(StringResourceIds.cancel),
                new CancelListener(28));

        return proxyDialog;
    }

    public String proxyUrl;
    public String checkedHost;
    public String checkedPort;
    public int checkStatus;
    public Future checkTask;
    /**
     * Posts to the main thread; onDestroy clears everything pending on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sets cancelled even when no check is running. Only while checking is true does it disconnect
     * and drop the connection and cancel the task with interruption. The status image is hidden
     * either way, with a null guard for calls after onDestroyView.
     */
    public static void cancelCheck(ProxyDialog dialog) {
        dialog.cancelled = true;
        if (dialog.checking) {
            if (dialog.checkConnection != null) {
                dialog.checkConnection.disconnect();
                dialog.checkConnection = null;
            }
            if (dialog.checkTask != null) {
                dialog.checkTask.cancel(true);
            }
            dialog.checkTask = null;
        }
        if (dialog.statusImage != null) {
            dialog.statusImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy()
    {
        // Clearing every pending callback and message first keeps queued main-thread work from
        // running after destruction.
        mainHandler.removeCallbacksAndMessages(null);
        // Unlike cancelCheck, this ignores checking, so any task or connection still held is
        // released.
        if (checkTask != null) {
            checkTask.cancel(true);
            checkTask = null;
        }
        if (checkConnection != null) {
            checkConnection.disconnect();
            checkConnection = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView()
    {
        // The views are dropped so the fragment holds none past the view's life, and any later use
        // must null-check them, as cancelCheck does.
        statusImage = null;
        loaderView = null;
        super.onDestroyView();
    }
}
