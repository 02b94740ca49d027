/*
 * Restores the app's default shared preferences from a backup document at a content URI and
 * returns Boolean.TRUE when done or Boolean.FALSE on any failure. call() peeks at the first two
 * bytes to choose a reader: a Java serialization stream goes through an ObjectInputStream that
 * resolves only the class names in BACKUP_CLASSES and refuses proxy classes, and anything else is
 * parsed as JSON with Gson. The resulting map then replaces all stored preferences. The editor is
 * cleared, each entry is staged with a put method picked from its runtime type, and the edit is
 * applied before Application.loadSettings() runs.
 */
package org.caldalia.vkvideoapp.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.caldalia.vkvideoapp.Application;

import unnamed.BackupFragment;
import androidx.preference.PreferenceManager;
import com.google.gson.Gson;

public final class BackupRestoreTask implements Callable {

    // Types a serialized preferences map may contain
    private static final Set<String> BACKUP_CLASSES = new HashSet<>(Arrays.asList(
            "java.util.HashMap",
            "java.util.LinkedHashMap",
            "java.util.HashSet",
            "java.util.LinkedHashSet",
            "java.util.ArrayList",
            "java.lang.String",
            "java.lang.Boolean",
            "java.lang.Number",
            "java.lang.Integer",
            "java.lang.Long",
            "java.lang.Float",
            "java.lang.Double"));

    public final Context context;
    public final Uri uri;

    public BackupRestoreTask(BackupFragment fragment, Application app, Uri uri) {
        this.context = app;
        this.uri = uri;
    }

    @Override
    public final Object call() {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             BufferedInputStream bin = new BufferedInputStream(in)) {

            // The mark lets reset() rewind after the two-byte peek, so whichever reader is chosen
            // sees the stream from its first byte. A stream shorter than two bytes reads -1 and
            // takes the JSON branch.
            bin.mark(2);
            int b1 = bin.read();
            int b2 = bin.read();
            bin.reset();

            Map<String, Object> data;

            // 0xAC 0xED starts a Java serialization stream, anything else is read as JSON
            if (b1 == 172 && b2 == 237) {
                try (ObjectInputStream ois = new ObjectInputStream(bin) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!BACKUP_CLASSES.contains(desc.getName())) {
                            throw new InvalidClassException(desc.getName());
                        }
                        return super.resolveClass(desc);
                    }

                    @Override
                    protected Class<?> resolveProxyClass(String[] interfaces) throws IOException {
                        throw new InvalidClassException("proxy");
                    }
                }) {
                    // A stream whose top object is not a Map, such as a bare ArrayList, fails this
                    // cast and ends in FALSE.
                    data = (Map<String, Object>) ois.readObject();
                }
            } else {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(bin))) {
                    Type type = new TypeToken<Map<String, Object>>() {}.getType();
                    // With Object as the value type, Gson returns JSON arrays as List, which the
                    // List branch below turns into string sets.
                    data = (Map<String, Object>) new Gson().fromJson(reader, TypeToken.get(type));
                }
            }

            if (data == null) return Boolean.FALSE;

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            // An editor applies clear() before its puts whatever the call order, so keys absent
            // from the backup end up removed.
            editor.clear();

            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Object val = entry.getValue();
                String key = entry.getKey();

                // Numeric values of these keys are stored as strings
                boolean keepAsString = key.equals("auth") ||
                        key.equals("first") ||
                        key.equals("last");

                if (val instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) val);
                } else if (val instanceof String) {
                    editor.putString(key, (String) val);
                } else if (val instanceof Integer) {
                    // For example, Integer 42 under "auth" is stored as the string "42", and under
                    // any other key as int 42.
                    if (keepAsString) editor.putString(key, String.valueOf(val));
                    else editor.putInt(key, (Integer) val);
                } else if (val instanceof Long) {
                    if (keepAsString) editor.putString(key, String.valueOf(val));
                    else editor.putLong(key, (Long) val);
                } else if (val instanceof Float) {
                    editor.putFloat(key, (Float) val);
                } else if (val instanceof Double) {
                    // JSON numbers arrive as Double. Whole values are stored as int and others as
                    // float, e.g. 5.0 becomes 5 and 2.5 becomes 2.5f; the string keys keep their text.
                    double d = (Double) val;
                    // Whole values outside int range are narrowed by Java's cast rule to
                    // Integer.MAX_VALUE or Integer.MIN_VALUE. For the string keys, 12345.0 is
                    // written as "12345" and 1.5 as "1.5".
                    if (keepAsString) editor.putString(key, d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d));
                    else if (d == Math.floor(d)) editor.putInt(key, (int) d);
                    else editor.putFloat(key, (float) d);
                } else if (val instanceof Set || val instanceof List) {
                    // Copying into a HashSet drops duplicates, so ["a", "a", "b"] is stored as
                    // {"a", "b"}. Values of other types, and null values, match no branch and are
                    // left out.
                    if (val instanceof List)
                        editor.putStringSet(key, new HashSet<>((List<String>) val));
                    else editor.putStringSet(key, (Set<String>) val);
                }
            }

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so loadSettings() on the next line already reads the restored values.
            editor.apply();
            Application.loadSettings();
            return Boolean.TRUE;

        } catch (Exception e) {
            // Puts are only staged until apply(), so a failure anywhere before it, including
            // inside the loop, leaves the stored preferences unchanged.
            return Boolean.FALSE;
        }
    }
}
