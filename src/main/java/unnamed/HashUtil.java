/*
 * Static helpers grouped in one class: hex encoding and SHA-1 hashing, nullable Parcel framing,
 * JSON map output, mapping document URIs to filesystem paths, and device environment checks. Most
 * methods stand alone and share no mutable state. Some build on each other: hash feeds the digest
 * to toHex, toPath calls getStorageVolumePath and joinPath, and getEnvironmentFlags combines
 * isEmulator and isRooted. writeParcelable and readNullableParcelable must be used as a pair on
 * the same Parcel, in the same order.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;

public abstract class HashUtil {
    /**
     * toHex reads this table, so changing its order changes every hex string produced.
     */
    public static final char[] HEX_DIGITS_LOWER  = {'0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'a','b','c','d','e','f'};
    public static final char[] HEX_DIGITS_COPY = {'0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'a','b','c','d','e','f'};
    public static final PreferenceSummaryUpdater PREFERENCE_SUMMARY_UPDATER = new PreferenceSummaryUpdater(5);

    /**
     * The "\\A" delimiter matches only at the start of input, so one next() returns the whole
     * stream. An empty stream gives "". Closing the Scanner also closes the stream.
     */
    public static String readStreamToString(FileInputStream stream) {
        try (Scanner scanner = new Scanner(stream).useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    /**
     * Keys and values are cast to String, so a map holding other types throws ClassCastException.
     * Entries follow the map's iteration order, and an empty map yields "{}".
     */
    public static void appendJsonMap(StringBuilder builder, HashMap map) {
        builder.append("{");

        boolean isFirst = true;

        for (String key : (Set<String>) map.keySet()) {

            // The comma is written before every entry except the first, so no trailing comma
            // appears.
            if (!isFirst) {
                builder.append(",");
            }

            isFirst = false;

            String value = (String) map.get(key);

            JsonBuilder.append(builder, "\"", key, "\":");

            if (value == null) {
                builder.append("null");

            } else {
                JsonBuilder.append(builder, "\"", value, "\"");
            }
        }

        builder.append("}");
    }

    /**
     * Writes a presence flag of 1 or 0 before the payload, which readNullableParcelable reads
     * back. The flags argument 1 is PARCELABLE_WRITE_RETURN_VALUE.
     */
    public static void writeParcelable(Parcel out, Parcelable parcelable) {
        if (parcelable != null) {
            out.writeInt(1);
            parcelable.writeToParcel(out, 1);

        } else {
            out.writeInt(0);
        }
    }

    /**
     * Multiplies by 0xCC9E2D51, rotates left 15 bits, then multiplies by 0x1B873593, wrapping on
     * int overflow. These are the MurmurHash3 32-bit block constants, and the steps spread low
     * input bits across the whole word. An input of 0 stays 0.
     */
    public static int scrambleHash(int originalHash) {
        return (int) (0x1B873593 * Integer.rotateLeft((int) (originalHash * 0xCC9E2D51), 0xF));
    }

    /**
     * Zero passes; only negative values throw, and the message names the argument and its value.
     */
    public static void checkNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    /**
     * Sizes the map so that length entries fit under the default 0.75 load factor without a
     * resize. Below 3 the capacity is length+1, so 2 gives 3. Up to 2^30 it is length/0.75+1
     * truncated, so 12 gives 17. Larger lengths get Integer.MAX_VALUE. A length below -1 gives a
     * negative capacity, and the constructor throws.
     */
    public static LinkedHashMap newLinkedHashMap(int length) {
        return new LinkedHashMap(length < 3 ? length + 1 : (length < 0x40000000 ? (int) ((float) (length / 0.75f + 1.0f)) : 0x7FFFFFFF));
    }

    public static void checkRoundingNotNeeded(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /**
     * Appends " @" and the line number of stack frame index 3. A stack with fewer than four frames
     * leaves the message unchanged.
     */
    public static String appendCallerLine(String message) {
        StackTraceElement[] stackTraceElementArray = Thread.currentThread().getStackTrace();

        if (stackTraceElementArray.length >= 4) {
            StringBuilder builder = new StringBuilder(message);
            builder.append(" @");
            builder.append(stackTraceElementArray[3].getLineNumber());
            message = builder.toString();
        }

        return message;
    }

    /**
     * A null WebView or an empty script does nothing. If evaluateJavascript throws
     * IllegalStateException, the script runs through a javascript: URL instead, and no result
     * comes back.
     */
    public static final void evaluateJavascript(WebView webView, String js) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }

        try {

            webView.evaluateJavascript(js, null);

        } catch (IllegalStateException e) {

            webView.loadUrl("javascript: " + js);
        }
    }

    /**
     * Levels 5 (WARN) and above are always loggable. Lower levels depend on the "Ads" tag's
     * configured level.
     */
    public static boolean isLoggable(int level) {
        boolean flag;
        if (level < 5 && !Log.isLoggable("Ads", level)) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Reads the flag that writeParcelable wrote. A zero flag returns null without touching the
     * creator.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        Object result;
        if (parcel.readInt() != 0) {
            result = creator.createFromParcel(parcel);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * ':' is the character after '9', so the first range is '0' to '9'. For example, 'c' gives
     * 99-87=12 and 'C' gives 67-55=12. Any other character throws.
     */
    public static final int hexDigitValue(char c) {
        if ('0' <= c && c < ':') {
            return c - 48;
        }

        if ('a' <= c && c < 'g') {
            return c - 87;
        }

        if ('A' > c || c >= 'G') {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }

        return c - 55;
    }

    /**
     * "activity" is the ActivityManager service name, and totalMem is in bytes. The method is
     * synchronized on the class, so concurrent calls run one at a time.
     */
    public static synchronized long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        am.getMemoryInfo(mi);
        return mi.totalMem;
    }

    /**
     * A null argument is ignored, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Strips one trailing separator from path1 and one leading separator from path2 so the join
     * has a single separator: "/a/" and "/b" give "/a/b". An empty path2 returns path1 untouched,
     * trailing separator included.
     */
    public static String joinPath(String path1, String path2) {
        if (path2.isEmpty()) {
            return path1;
        }

        final String separator = File.separator;

        String normalizedPath1 = path1.endsWith(separator)
                ? path1.substring(0, path1.length() - 1)
                : path1;

        String normalizedPath2 = path2.startsWith(separator)
                ? path2.substring(1)
                : path2;

        return JsonBuilder.concat(normalizedPath1, separator, normalizedPath2);
    }

    public static int getColumnIndexSafe(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);

        if (index >= 0) {
            return index;
        }

        // Retries with the name wrapped in backticks. If that is also absent,
        // getColumnIndexOrThrow throws IllegalArgumentException.
        return cursor.getColumnIndexOrThrow("`" + columnName + "`");

    }

    /**
     * Bit 0 is emulator, bit 1 is rooted, bit 2 is a debugger attached or awaited. An emulator
     * with a debugger attached gives 1|4 = 5.
     */
    public static int getEnvironmentFlags() {
        int flags = 0;

        if (isEmulator()) flags |= (1 << 0);

        if (isRooted()) flags |= (1 << 1);

        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) flags |= (1 << 2);

        return flags;
    }

    /**
     * Null in gives null out. Any exception while reading the document id drops to the fallback of
     * uri.getPath(). Either way the result is percent-decoded.
     */
    public static String toPath(Uri uri) {

        if (uri == null) {
            return null;
        }

        String filePath = null;
        String authority = uri.getAuthority();

        if (authority != null) {
            try {
                String docId;

                // Document URIs carry a document id, and other URIs are read as tree URIs.
                if (android.provider.DocumentsContract.isDocumentUri(Application.instance, uri)) {
                    docId = android.provider.DocumentsContract.getDocumentId(uri);
                } else {
                    docId = android.provider.DocumentsContract.getTreeDocumentId(uri);
                }

                if (docId != null) {
                    // A limit of 2 keeps later colons inside the sub-path: "primary:Music/a:b"
                    // gives type "primary" and subPath "Music/a:b". An id with no colon gives an
                    // empty subPath.
                    String[] split = docId.split(":", 2);
                    String type = split[0];
                    String subPath = split.length > 1 ? split[1] : "";

                    if ("com.android.externalstorage.documents".equals(authority)) {
                        String basePath = getStorageVolumePath(type);
                        if (basePath != null) filePath = joinPath(basePath, subPath);

                    } else if ("com.android.providers.downloads.documents".equals(authority)) {
                        if ("downloads".equalsIgnoreCase(type)) {
                            String root = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                            filePath = joinPath(root, subPath);

                        } else if (docId.startsWith("raw:")) {
                            // Drops the 4-character "raw:" prefix, leaving the absolute path that
                            // follows it.
                            filePath = docId.substring(4);
                        }
                    }
                }
            } catch (Exception e) {
                Pattern pattern = AppUtils.FILE_PATTERN;
            }
        }

        return Uri.decode(filePath != null ? filePath : uri.getPath());

    }

    /**
     * Looks identifiers up in the package that owns the app icon resource. The own package is used
     * instead when there is no icon (id 0), the icon belongs to the framework package "android",
     * or its package can't be resolved. getIdentifier returns 0 when nothing matches.
     */
    public static int getResourceId(Context context, String name, String type) {
        Resources res = context.getResources();
        int icon = context.getApplicationContext().getApplicationInfo().icon;
        String pkg;
        if (icon > 0) {
            try {
                pkg = context.getResources().getResourcePackageName(icon);
                if ("android".equals(pkg)) {
                    pkg = context.getPackageName();
                }
            } catch (Resources.NotFoundException e) {
                pkg = context.getPackageName();
            }
        } else {
            pkg = context.getPackageName();
        }
        return res.getIdentifier(name, type, pkg);
    }

    /**
     * "primary" maps to the external storage directory. Other ids are first searched in
     * /proc/mounts, whose second whitespace field is the mount point. A point is accepted only if
     * it contains the id and does not contain "runtime/".
     */
    public static String getStorageVolumePath(String uuid) {
        String path = null;

        if (uuid != null) {
            if ("primary".equalsIgnoreCase(uuid)) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                File mounts = new File("/proc/mounts");
                if (mounts.exists() && mounts.canRead()) {
                    try (Scanner scanner = new Scanner(mounts)) {
                        while (scanner.hasNextLine()) {
                            String line = scanner.nextLine();
                            if (line.contains(uuid)) {
                                String[] parts = line.split("\\s+");
                                if (parts.length >= 2) {
                                    String mountPoint = parts[1];
                                    if (mountPoint.contains(uuid) && !mountPoint.contains("runtime/")) {
                                        path = mountPoint;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Reached when the mounts scan found nothing or the id was null. Walks StorageManager's
        // volume list by reflection. All failures are swallowed, so the result is null when
        // nothing matches.
        if (path == null) {
            try {
                StorageManager sm = (StorageManager) Application.instance.getSystemService(Context.STORAGE_SERVICE);
                Method getVolumeList = sm.getClass().getMethod("getVolumeList");
                Object volumes = getVolumeList.invoke(sm);
                int length = Array.getLength(volumes);
                for (int i = 0; i < length; i++) {
                    Object vol = Array.get(volumes, i);
                    String volUuid = (String) vol.getClass().getMethod("getUuid").invoke(vol);
                    String volPath = (String) vol.getClass().getMethod("getPath").invoke(vol);
                    boolean isPrimary = (boolean) vol.getClass().getMethod("isPrimary").invoke(vol);

                    // Matches the primary volume for "primary", or any volume whose uuid equals
                    // the id ignoring case. A null id matches neither.
                    if ((isPrimary && "primary".equalsIgnoreCase(uuid)) || (volUuid != null && volUuid.equalsIgnoreCase(uuid))) {
                        path = volPath;
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }

        return path;
    }

    /**
     * The high nibble comes first. Masking with 0xFF stops sign extension, so byte -85 (0xAB)
     * becomes "ab". An empty array gives "".
     */
    public static String toHex(byte[] bytes) {
        char[] resultChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int byteVal = bytes[i] & 0xFF;
            resultChars[i * 2] = HEX_DIGITS_LOWER[byteVal >>> 4];
            resultChars[i * 2 + 1] = HEX_DIGITS_LOWER[byteVal & 0x0F];
        }
        return new String(resultChars);
    }

    public static boolean isEmulator() {
        // Plain substring checks on build properties, so any product name containing "sdk" counts.
        return Build.PRODUCT.contains("sdk") ||
                Build.HARDWARE.contains("goldfish") ||
                Build.HARDWARE.contains("ranchu");
    }

    public static boolean isRooted() {
        boolean emulator = isEmulator();
        String tags = Build.TAGS;

        // The test-keys tag and /system/xbin/su count only off an emulator. The Superuser.apk
        // check applies everywhere.
        if (!emulator && tags != null && tags.contains("test-keys")) return true;
        if (new File("/system/app/Superuser.apk").exists()) return true;
        return !emulator && new File("/system/xbin/su").exists();
    }

    /**
     * Overwrites the file with lastUpdateTime as one 8-byte big-endian long. Write errors are
     * swallowed, so callers can't tell whether the file was written.
     */
    public static void writeLastUpdateTime(PackageInfo packageInfo, File targetDirectory) {

        File metaFile = new File(targetDirectory, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");

        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(metaFile))) {
            out.writeLong(packageInfo.lastUpdateTime);
        } catch (IOException ignored) {
        }

    }

    public static void reorderAlbums(long albumId, long ownerId, long playlistId, long movedId, long anchorId, boolean insertBefore, int listType) {

        // When AppUtils reports restricted, the method returns without doing anything.
        if (AppUtils.isRestricted()) return;

        // List type 7 skips the album request and queues a PlaylistShiftTask with the moved,
        // anchor, owner and playlist ids.
        if (listType == 7) {
            VideoHelpers helpers = VideoHelpers.getInstance();
            TaskRunner.getInstance().execute(new PlaylistShiftTask(helpers, movedId, anchorId, insertBefore, ownerId, playlistId));
            return;
        }

        VideoListViewModel model = AppUtils.getListModel(listType);

        RequestParams params = RequestParams.of("owner_id", ownerId, "album_id", albumId);

        // The anchor id goes under "before" when inserting ahead of it, otherwise under "after".
        // Exactly one of the two is sent with the video.reorderAlbums call.
        if (insertBefore) {
            params.put("before", anchorId);
        } else {
            params.put("after", anchorId);
        }

        new VKApiCall("video.reorderAlbums", params, null).setListener(new ResultHandler(15, model));

    }

    /**
     * getBytes uses the default charset, which is UTF-8 on Android. The result is 40 lowercase hex
     * characters, or "" if SHA-1 is unavailable.
     */
    public static String hash(String s) {
        byte[] bytes = s.getBytes();
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }

        digest.update(bytes);

        return toHex(digest.digest());
    }
}
