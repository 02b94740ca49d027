package unnamed;

import android.net.Uri;

import org.caldalia.vkvideoapp.Application;

/**
 * A settings migration run once on the background executor when the app is updated. Kind 0 (from
 * Application.onCreate, for versions before 521): older versions kept the chosen download folder
 * as a document tree Uri under "upath"; it becomes the path under "dpath", and "upath" is cleared,
 * as a save of the download path does.
 */
public final class MigrationTask implements Runnable {

    public final String value;
    public final int kind;

    public MigrationTask(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            if (value == null || value.isEmpty()) {
                return;
            }
            try {
                String path = DownloadsHelper.uriToPath(Uri.parse(value));
                if (path != null) {
                    Application.prefs.edit().putString("dpath", path).putString("upath", null).apply();
                }
            } catch (Exception ignored) {
                // An unreadable Uri keeps the default download folder.
            }
        }
    }
}
