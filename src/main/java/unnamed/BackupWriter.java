/*
 * Writes a backup into a folder the user picked, and reports whether the write succeeded as a
 * Boolean. Mode 0 serializes every entry of the app's main shared preferences to JSON. Mode 1
 * copies the current account's stored string from the "vkid" preferences as is. In both modes
 * call() chooses where to write from the URI scheme. A file-scheme URI is a plain directory, and
 * the written path goes into result. Any other URI is a document tree: the old backup is handed to
 * BackupFragment.deleteOldBackup, and a new document is created.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;

public final class BackupWriter implements Callable {
    /**
     * 0 selects the preferences JSON backup and any other value selects the account backup; only
     * the constructor used decides which.
     */
    public final int mode;

    public final Context context;
    public final Uri uri;
    /**
     * Only the file-scheme branches set this; after a document-tree write it keeps whatever it
     * held before.
     */
    public final AtomicReference result;


    /**
     * Both constructors take the same kinds of arguments, so only their order picks the mode: uri
     * before context gives mode 0.
     */
    public BackupWriter(BackupFragment fragment, Uri uri, AtomicReference<String> result, Application context) {
        this.mode = 0;
        this.uri = uri;
        this.result = result;
        this.context = context;
    }

    /**
     * Context before uri gives mode 1, the account backup.
     */
    public BackupWriter(BackupFragment fragment, Application context, Uri uri, AtomicReference<String> result) {
        this.mode = 1;
        this.context = context;
        this.uri = uri;
        this.result = result;
    }

    @Override
    public final Object call() {
        switch (mode){
            case 0: {
                Boolean success;
                OutputStream outputStream = null;
                try {
                    if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                        File folder = new File(uri.getPath());
                        // The result of mkdirs is not checked; if the folder still doesn't exist,
                        // FileOutputStream throws and the catch returns false.
                        if (!folder.exists()) folder.mkdirs();
                        File file = new File(folder, "videoappvk_settings.json");
                        // An unset "overwrite_backup" counts as true; when it is false the file is
                        // not deleted, but FileOutputStream still truncates and rewrites it.
                        if (Application.prefs.getBoolean("overwrite_backup", true) && file.exists())
                            file.delete();
                        outputStream = new FileOutputStream(file);
                        // The path is stored before any data is written, so a later failure leaves
                        // it set while call returns false.
                        result.set(HashUtil.toPath(uri) + "/videoappvk_settings.json");
                    } else {
                        ContentResolver parent = context.getContentResolver();
                        // createDocument needs a document URI, not a tree URI, so the tree's root
                        // document is resolved first.
                        Uri title = DocumentsContract.buildDocumentUriUsingTree(uri,
                                DocumentsContract.getTreeDocumentId(uri));
                        BackupFragment.deleteOldBackup(context, title, "videoappvk_settings.json");
                        Uri mime = DocumentsContract.createDocument(parent, title, "application/json",
                                "videoappvk_settings.json");
                        // The return of a primitive false is autoboxed to Boolean, skipping the
                        // rest of the body.
                        if (mime == null) return false;
                        outputStream = parent.openOutputStream(mime);
                    }
                    // openOutputStream can return null, which counts as failure rather than an
                    // exception.
                    if (outputStream == null) success = false;
                    else {
                        Map map = context.getSharedPreferences(
                                PrefsNameHelper.getName(context),
                                Context.MODE_PRIVATE
                        ).getAll();
                        // Try-with-resources closes the writer and with it the output stream, even
                        // when serialization throws.
                        try (OutputStreamWriter writer = new OutputStreamWriter(
                                outputStream, StandardCharsets.UTF_8
                        )){
                            // Serialize all preferences as JSON
                            GsonParser gson = new GsonParser();
                            if (map != null) {
                                // The map's runtime class is passed as the type, so Gson
                                // serializes through the concrete map class.
                                Class type = map.getClass();
                                com.google.gson.stream.JsonWriter jsonWriter = gson.gson.newJsonWriter(writer);
                                // An empty indent gives compact one-line output, and null values
                                // are left out of the JSON.
                                jsonWriter.setIndent("");
                                jsonWriter.setHtmlSafe(gson.gson.htmlSafe());
                                jsonWriter.setLenient(false);
                                jsonWriter.setSerializeNulls(false);
                                gson.gson.toJson(map, type, jsonWriter);
                            } else {
                                // A null map still produces a valid file, containing only the JSON
                                // literal null.
                                gson.gson.toJson(com.google.gson.JsonNull.INSTANCE, writer);
                            }
                            writer.flush();
                        }
                        // Success is set only after the writer has been closed without an
                        // exception.
                        success = true;
                    }
                } catch (Exception e) {
                    // Any exception from creating, opening, writing or closing ends as false.
                    Pattern pattern = AppUtils.PATTERN;
                    success = false;
                }
                return success;
            }
            default: {
                Boolean success;
                OutputStream outputStream = null;
                try {
                    // The key is the current user id as a string; for user id 123 the key is "123"
                    // and the file name becomes "videoappvk_account_123.backup".
                    String rowData = context.getSharedPreferences(
                            "vkid",
                            Context.MODE_PRIVATE
                    ).getString(String.valueOf(Account2.current.userId), null);
                    // With no stored entry for the user, nothing is created or deleted, and the
                    // result is false.
                    if (rowData == null) {
                        success = false;
                    } else {
                        String name = "videoappvk_account_" + Account2.current.userId + ".backup";
                        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                            File folder = new File(uri.getPath());
                            if (!folder.exists()) folder.mkdirs();
                            File file = new File(folder, name);
                            if (Application.prefs.getBoolean("overwrite_backup", true) && file.exists())
                                file.delete();
                            outputStream = new FileOutputStream(file);
                            result.set(HashUtil.toPath(uri) + "/" + name);
                        } else {
                            ContentResolver parent = context.getContentResolver();
                            Uri title = DocumentsContract.buildDocumentUriUsingTree(uri,
                                    DocumentsContract.getTreeDocumentId(uri));
                            BackupFragment.deleteOldBackup(context, title, name);
                            // The account data is saved as an opaque binary document rather than
                            // as JSON.
                            Uri mime = DocumentsContract.createDocument(parent, title, "application/octet-stream",
                                    name);
                            if (mime == null) return false;
                            outputStream = parent.openOutputStream(mime);
                        }
                        if (outputStream == null) success = false;
                        else {
                            try (OutputStreamWriter writer = new OutputStreamWriter(
                                    outputStream, StandardCharsets.UTF_8
                            )){
                                // The stored string is written out unchanged, encoded as UTF-8.
                                writer.write(rowData);
                                writer.flush();
                            }
                            success = true;
                        }
                    }
                } catch (Exception e) {
                    Pattern pattern = AppUtils.PATTERN;
                    success = false;
                }
                return success;
            }
        }
    }
}
