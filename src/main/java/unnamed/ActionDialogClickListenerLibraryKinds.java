/*
 * Starts a picture download when its confirmation dialog is answered. Whatever the kind, onClick
 * reads host as a PictureStoreHandler, argument as the picture's address and data as the file
 * name, and hands one request to the system DownloadManager. When the destination can't be set up,
 * the error is reported back through the handler instead.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * library-copy kinds of ActionDialogClickListener, moved out of the build; nothing in the program
 * constructs them. The default branch is the ads SDK's store-picture confirmation
 * (PictureStoreHandler), kept unchanged.
 */
public final class ActionDialogClickListenerLibraryKinds implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick; the switch has only a default branch, so every value, whatever
     * is passed here, takes the same path.
     */
    public final int kind;
    public final Object host;
    public final Object argument;
    public final Object data;

    public ActionDialogClickListenerLibraryKinds(Object host, Object argument, Object data, int kind) {
        this.kind = kind;
        this.host = host;
        this.argument = argument;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            default:
                PictureStoreHandler storeHandler = (PictureStoreHandler) this.host;
                // The "download" string is the DownloadManager system service name, the same value
                // as Context.DOWNLOAD_SERVICE.
                DownloadManager downloadManager = (DownloadManager) storeHandler.context.getSystemService("download");
                try {
                    String url = (String) this.argument;
                    String fileName = (String) this.data;
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // Saves into the shared Pictures directory under the given name; this call
                    // throws IllegalStateException when that directory can't be found or created,
                    // which the catch below turns into an error report.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
                    SharedUtilities utilities = AppGlobals.instance.utilities;
                    request.allowScanningByMediaScanner();
                    // Visibility 1 keeps the system notification shown while the file downloads
                    // and after it completes.
                    request.setNotificationVisibility(1);
                    downloadManager.enqueue(request);
                    return;
                } catch (IllegalStateException e) {
                    storeHandler.reportError("Could not store picture.");
                    return;
                }
        }
    }
}
