/*
 * Dialog with a text field and Continue, From file and Cancel buttons for restoring credentials.
 * Text typed into the field or content read from a Uri feeds a background LoadTask, whose result
 * reaches a RestoreResultCallback. There is only one pending load at a time: each new request, and
 * teardown of the view, cancels the previous one. A wait dialog is prepared with the dialog and is
 * released in onDestroyView.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class RestoreCredentialsDialog extends DialogFragment {

    /**
     * Registered in a field initializer, so registration happens before the fragment is created,
     * which the activity result API requires.
     */
    public final ActivityResultLauncher fileLauncher = (ActivityResultLauncher) registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultCallbacks(8, this)
    );

    public EditText dataField;
    public Future loadTask;
    public HttpURLConnection connection;
    public ResponseSource waitDialog;

    /**
     * Cancelling with interruption first stops a superseded load from still delivering its result.
     */
    public static void fetchFromUri(RestoreCredentialsDialog dialog, Uri uri) {

        if (dialog.loadTask != null) {
            dialog.loadTask.cancel(true);
        }

        dialog.loadTask = TaskRunner.getInstance().submitTask(new LoadTask(Application.instance, uri, 19), new RestoreResultCallback(dialog, 0));
    }

    /**
     * Returns capture group 1 of the first match, or null if nothing matches; for example, data
     * "id=42;" with pattern "id=(\\d+)" gives "42". A pattern without a capturing group makes
     * group(1) throw IndexOutOfBoundsException.
     */
    public static String extractGroup(String data, String pattern) {
        Pattern compiledPattern = Pattern.compile(pattern.concat(""));
        Matcher matcher = compiledPattern.matcher(data);
        if (matcher.find())
            return matcher.group(1);
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("RestoreCredentialsDialog");
        // The listener is tied to this fragment's lifecycle, so results sent under this key are
        // delivered only while the fragment is active.
        getParentFragmentManager().setFragmentResultListener("RestoreCredentialsDialog", this, new CallbackAdapter(7, this));
    }

    @Override
    public final void onDestroyView() {
        // Cancelling here stops a finished load from touching views that are being destroyed.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // Any exception from submitting this runnable is swallowed, so the remaining teardown
        // still runs.
        try {
            TaskRunner.getInstance().execute(new DispatchRunnable3(9, this));
        } catch (Exception ignore) {
        }
        // The listeners are cleared before cancel so that the wait dialog keeps no reference to
        // this fragment.
        if (waitDialog != null) {
            waitDialog.messageListener = null;
            waitDialog.cancelListener = null;
            waitDialog.cancel();
            waitDialog = null;
        }
        dataField = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The buttons exist only once the dialog is shown. Putting a View click listener on them
        // directly overrides AlertDialog's click-then-dismiss handling, so Continue and From file
        // leave the dialog open.
        if (getDialog() != null) {
            AlertDialog alertDialog = (AlertDialog) getDialog();
            alertDialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new ViewClickHandler(this, 0));
            alertDialog.getButton(Dialog.BUTTON_NEUTRAL).setOnClickListener(new ViewClickHandler(this, 1));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(StringResourceIds.restore_credentials);
        View view = getLayoutInflater().inflate(LayoutRes.dialog_restore_credentials, null);
        alertDialog.setView(view);
        dataField = (EditText) view.findViewById(ViewIds.data);
        // Null listeners here; the real handlers are attached in onStart.
        alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(StringResourceIds.continue_), (android.content.DialogInterface.OnClickListener) null);
        alertDialog.setButton(Dialog.BUTTON_NEUTRAL, getString(StringResourceIds.from_file), (android.content.DialogInterface.OnClickListener) null);
        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(StringResourceIds.cancel), new DialogButtonListeners(2));
        // The wait dialog is only created here and is not shown.
        waitDialog = new ResponseSource(getContext(), getString(StringResourceIds.please_wait), new DialogEventCallbacks(4, this));
        return alertDialog;
    }
}
