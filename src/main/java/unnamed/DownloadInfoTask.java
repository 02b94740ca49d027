/*
 * Runs one of two jobs on call(), chosen by the constructor used. Job 0 checks a stored download
 * record against the download folder and resets the record when its finished file is gone or its
 * modification time differs. It then returns a Bundle holding the record, the permission flag, the
 * thread count, the folder path and a filename that does not clash with the folder's contents. Job
 * 1 saves a video with its album to the history store and returns that call's result. The meaning
 * of arg1 and arg2 depends on taskType.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerAlbumModel;

public final class DownloadInfoTask implements Callable<Object> {
    /**
     * 0 means arg1 is a download id String and arg2 a filename String; 1 means arg1 is a
     * VideoModel and arg2 a PlayerAlbumModel.
     */
    public final int taskType;
    public final Object arg1;
    public final Object arg2;
    /**
     * In job 0 this is compared with the stored file's last-modified time; in job 1 it is passed
     * to saveVideo.
     */
    public final long timestamp;

    public DownloadInfoTask(long timestamp, String id, String filename) {
        this.taskType = 0;
        this.arg1 = id;
        this.timestamp = timestamp;
        this.arg2 = filename;
    }

    public DownloadInfoTask(VideoModel video, PlayerAlbumModel album, long timestamp) {
        this.taskType = 1;
        this.arg1 = video;
        this.arg2 = album;
        this.timestamp = timestamp;
    }

    @Override
    public Object call() {
        switch (taskType) {
            case 0: {
                String id = (String) arg1;
                String filename = (String) arg2;

                DownloadsModel dbData = DownloadManager2.getInstance().getById(id);

                DocumentFile path = DownloadsHelper.getDownloadFolder();

                boolean pathChanged = false;

                // Only finished records are checked, and only when a download folder is set; a
                // missing record skips the check and is put in the bundle as null.
                if (dbData != null && dbData.isFinished() && path != null) {

                    DocumentFile file = path.findFile(dbData.filename);

                    if (file == null || !file.exists()) {
                        pathChanged = true;
                    } else if (file.lastModified() != timestamp) {
                        pathChanged = true;
                    }

                    // The reset sets status 0 and clears the downloaded count, parts and progress,
                    // then writes the record back through the manager.
                    if (pathChanged) {
                        dbData.setStatus(0);
                        dbData.downloaded = 0;
                        dbData.parts = null;
                        dbData.progress = 0;
                        DownloadManager2.getInstance().update(dbData);
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("item", dbData);
                bundle.putBoolean("permission", DownloadsHelper.hasPermission());

                // The preference defaults to "4"; a non-numeric stored value makes parseInt throw
                // NumberFormatException.
                int threads = Integer.parseInt(Application.prefs.getString("download_threads", "4"));

                bundle.putInt("threads", threads);

                // Without a folder, neither "path" nor "filename" is put in the bundle.
                if (path != null) {
                    Uri uri = path.getUri();
                    bundle.putString("path", uri.toString());
                    Set<String> existingFiles = new HashSet<>();
                    // A file URI is listed through File.list(), which returns null for a path that
                    // is not a readable directory. A content URI is treated as a document tree,
                    // and only its children's display names are queried. Any other scheme leaves
                    // the set empty.
                    try {
                        String scheme = uri.getScheme();
                        if ("file".equals(scheme)) {
                            String[] files = new File(uri.getPath()).list();
                            if (files != null) {
                                existingFiles.addAll(Arrays.asList(files));
                            }
                        } else if ("content".equals(scheme)) {
                            String documentId = DocumentsContract.getDocumentId(uri);
                            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId);

                            String[] projection = new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME};

                            try (Cursor cursor = Application.instance.getContentResolver().query(childrenUri, projection, null, null, null)) {
                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        String displayName = cursor.getString(0);
                                        if (displayName != null) {
                                            existingFiles.add(displayName);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Listing is best-effort; the names collected so far are still used.
                    }

                    // An empty set keeps the filename as given. Otherwise a new name is searched
                    // for unless only the ".download" part of the name exists, because such a
                    // download keeps its name. When neither the name nor its part exists, the loop
                    // below never runs.
                    if (!existingFiles.isEmpty()) {
                        // A lone ".download" part keeps its name; otherwise pick a free name.
                        if (existingFiles.contains(filename) || !existingFiles.contains(filename + ".download")) {
                            String baseName;
                            String extension;

                            // The split uses the last dot, so "a.tar.gz" becomes "a.tar (1).gz". A
                            // name with no dot gets the counter at the end, as in "clip (1)".
                            int dotPosition = filename.lastIndexOf(".");
                            boolean supportedExtension = dotPosition != -1;

                            if (supportedExtension) {
                                baseName = filename.substring(0, dotPosition);
                                extension = filename.substring(dotPosition);
                            } else {
                                baseName = filename;
                                extension = "";
                            }

                            int counter = 0;

                            // The counter rises until neither the name nor its ".download" part is
                            // present. Example: with "v.mp4" and "v (1).mp4.download" present,
                            // step 1 tries "v (1).mp4", which is taken via its part, and step 2
                            // returns "v (2).mp4".
                            while (existingFiles.contains(filename) || existingFiles.contains(filename + ".download")) {
                                counter++;
                                filename = baseName + " (" + counter + ")" + extension;
                            }
                        }
                    }

                    bundle.putString("filename", filename);
                }

                return bundle;
            }
            default:
                // Every taskType other than 0 takes this branch.
                VideoModel video = (VideoModel) arg1;
                PlayerAlbumModel album = (PlayerAlbumModel) arg2;
                return VideoHistoryStore.getInstance().saveVideo(video.title, video.owner_id, video.id, video.access_key, album, timestamp, -1);

        }
    }
}
