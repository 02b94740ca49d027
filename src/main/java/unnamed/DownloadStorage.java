package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.download.models.DownloadModel;

/**
 * Keeps the state of DownloadService's downloads in the "downloads" preferences, one JSON entry
 * per download id, so that progress, parts and status survive the service. update() stages an
 * entry, flush() writes what is staged at once.
 */
public final class DownloadStorage {

    private static SharedPreferences.Editor pending;

    private DownloadStorage() {
    }

    private static SharedPreferences preferences() {
        return Application.instance.getSharedPreferences("downloads", Context.MODE_PRIVATE);
    }

    /** Stores the model's current state under its id; written in the background. */
    public static synchronized void update(DownloadModel model) {
        if (model == null || model.id == null) return;
        try {
            JSONObject entry = new JSONObject();
            entry.put("url", model.url);
            entry.put("filename", model.filename);
            entry.put("file_size", model.fileSize);
            entry.put("threads", model.threads);
            entry.put("positions", model.positions);
            entry.put("downloaded", model.downloaded);
            entry.put("progress", model.progress);
            entry.put("status", model.status);
            entry.put("error_code", model.errorCode);
            entry.put("title", model.title);
            entry.put("owner_id", model.owner_id);
            entry.put("video_id", model.video_id);
            entry.put("access_key", model.access_key);
            entry.put("quality", model.quality);
            entry.put("duration", model.duration);
            entry.put("image", model.image);
            entry.put("sort_ms", model.sortMs);
            if (pending == null) pending = preferences().edit();
            pending.putString(model.id, entry.toString());
            pending.apply();
        } catch (JSONException ignored) {
            // Only non-finite numbers fail, and the model holds none.
        }
    }

    /** Writes the staged entries now. */
    public static synchronized void flush() {
        if (pending != null) {
            pending.commit();
            pending = null;
        }
    }

    /**
     * Forgets the download; with deleteFile its file and the partial ".download" file go from the
     * download folder too.
     */
    public static synchronized void deleteFile(String id, String filename, boolean deleteFile) {
        if (id != null) {
            if (pending == null) pending = preferences().edit();
            pending.remove(id);
            pending.apply();
        }
        if (filename == null) return;
        File folder = folder();
        new File(folder, filename + ".download").delete();
        if (deleteFile) {
            new File(folder, filename).delete();
        }
    }

    /** The folder DownloadService writes to: the "dpath" setting. */
    public static File folder() {
        return new File(Application.prefs.getString("dpath", DownloadsHelper.getDefaultPath()));
    }
}
