package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system folder picker from a dialog button.
 */
public final class OpenDocumentTreeClickListener
        implements DialogInterface.OnClickListener {

    public final DownloadPathDialog2 fragment;
    public final Context context;

    public OpenDocumentTreeClickListener(
            DownloadPathDialog2 fragment, Context context) {

        this.fragment = fragment;
        this.context = context;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        androidx.fragment.app.Fragment bVar = this.fragment;
        Context context = this.context;
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            // From the downloads settings the result goes to that screen's own picker; elsewhere
            // it returns under request code 123. A launch failure is shown as an error instead of
            // crashing.
            androidx.fragment.app.Fragment settings = bVar.requireActivity().getSupportFragmentManager().findFragmentById(IdRes.pref_content);
            if (settings instanceof DownloadsSettingsFragment) ((DownloadsSettingsFragment) settings).folderPicker.launch(intent);
            else bVar.requireActivity().startActivityForResult(intent, 123);
        } catch (Exception e) {
            AppUtils.showError(context, e);
        }
    }

}
