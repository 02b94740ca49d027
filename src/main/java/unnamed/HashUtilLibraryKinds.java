/*
 * Holds static helpers for several separate jobs: installing a baseline compilation profile from
 * the app's assets into the platform profile directory, building a JavaScript bridge call and
 * running it in a WebView, reading variable-length integers and skipping fields through a
 * BitReader, gating and splitting long log messages, claiming a reusable continuation's
 * dispatcher, and wrapping a socket's streams with a timeout. The static fields are filled when
 * the class loads, most of them in the static initializer near the end, and are the only state the
 * static methods share. skipProfileSection takes its entry count from readVariableLengthInt. The
 * abstract methods declare the atomic compare-and-set and linking steps over future state that a
 * subclass must supply.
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

// library-copy kinds of HashUtil, moved out of the build; nothing in the program constructs them.

/**
 * The members of HashUtil that serve copied library internals (ads SDK experiment flags and
 * chunked logging, the OMID bridge, baseline-profile install, media3 bit-stream parsing, coroutine
 * dispatch, socket timeouts and the futures' atomic helper), kept aside out of the build.
 */
public abstract class HashUtilLibraryKinds {
    public static final RuleValidator RULE_VALIDATOR = new RuleValidator(15);
    /**
     * Flag descriptors, each pairing a fixed key with the same default and settings; they are all
     * assigned in the static initializer below, not here.
     */
    public static final ImmutableMapBuilder AFS_CSA_EXPERIMENT_ID;
    public static final ImmutableMapBuilder APP_INDEX_EXPERIMENT_ID;
    public static final ImmutableMapBuilder BLOCK_AUTOCLICKS_EXPERIMENT_ID;
    public static final ImmutableMapBuilder SDK_CORE_EXPERIMENT_ID;
    public static final ImmutableMapBuilder SPAM_APP_CONTEXT_EXPERIMENT_ID;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_1;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_10;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_11;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_12;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_13;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_14;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_15;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_2;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_3;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_4;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_5;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_6;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_7;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_8;
    public static final ImmutableMapBuilder TEMPORARY_EXPERIMENT_ID_9;
    public static final ImmutableMapBuilder COREWEBVIEW_EXPERIMENT_ID;
    /**
     * Shared by every chunked logger below to cut messages longer than 4000 characters into
     * pieces.
     */
    public static final TextSplitter LOG_SPLITTER;

    /**
     * Copies assets/dexopt/baseline.prof (plus baseline.profm metadata on some API levels) into
     * /data/misc/profiles/cur/0/<package>/primary.prof, reporting each outcome to diagnostics by
     * code and ending with ProfileVerification.record. Without parallel, a marker file is checked
     * first so an unchanged install is skipped. Any IOException along the way is reported as code
     * 7 and stops the write rather than throwing; only the deviceSupported checks throw.
     */
    public static void installProfile(Context context, Executor executorService, ProfileDiagnostics diagnostics, boolean parallel) {
        Context appContext = context.getApplicationContext();
        String packageName = appContext.getPackageName();
        ApplicationInfo appInfo = appContext.getApplicationInfo();
        AssetManager assets = appContext.getAssets();
        String apkFileName = new File(appInfo.sourceDir).getName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException exception) {
            // Without package info there is no lastUpdateTime to compare or store, so the install
            // stops before touching any file.
            diagnostics.report(7, exception);
            ProfileVerification.record(context, false);

            return;
        }

        File targetDir = context.getFilesDir();

        if (!parallel) {
            // The marker holds one long, the lastUpdateTime of the install the profile was last
            // written for; writeLastUpdateTime refreshes it after a successful write.
            File file = new File(targetDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            boolean profileExistsAndMatches = false;

            if (file.exists()) {
                try {
                    long writtenFor;
                    try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                        writtenFor = in.readLong();
                    }
                    // Any app update changes lastUpdateTime, so a stale marker no longer matches
                    // and the profile is rewritten.
                    profileExistsAndMatches = writtenFor == packageInfo.lastUpdateTime;
                } catch (IOException ignored) {
                    // an unreadable marker counts as not written
                }

                if (profileExistsAndMatches) {
                    diagnostics.report(2, null);
                }
            }

            // Reaching here means this exact install already has its profile, so no asset is read
            // and record gets false.
            if (profileExistsAndMatches) {
                context.getPackageName();
                ProfileVerification.record(context, false);
                return;
            }
        }

        context.getPackageName();
        byte[] profileMagic = ProfileCodec.PROFILE_MAGIC;
        File profileDir = new File("/data/misc/profiles/cur/0", packageName);
        File profileFile = new File(profileDir, "primary.prof");

        // The writer picks the profile version for the running SDK; a null version means this API
        // level has no supported format.
        ProfileWriter installer = new ProfileWriter(assets, executorService, diagnostics, apkFileName, profileFile);
        byte[] desiredVersion = installer.version;

        boolean wasSuccessful = false;

        if (desiredVersion == null) {
            installer.report(3, Build.VERSION.SDK_INT);

        } else {
            boolean targetWritable;
            // An existing target must be writable; a missing one must be creatable, otherwise code
            // 4 is reported and nothing is read.
            if (profileFile.exists()) {
                targetWritable = profileFile.canWrite();
            } else {
                try {
                    targetWritable = profileFile.createNewFile();
                } catch (IOException e) {
                    targetWritable = false;
                }
            }

            if (!targetWritable) {
                installer.report(4, null);

            } else {
                // Set before reading so the later deviceSupported checks at the transcode and
                // write steps pass on this path.
                installer.deviceSupported = true;

                FileInputStream profileStream;
                try {
                    profileStream = installer.openAsset(assets, "dexopt/baseline.prof");
                } catch (FileNotFoundException e) {
                    diagnostics.report(6, e);
                    profileStream = null;
                } catch (IOException e) {
                    diagnostics.report(7, e);
                    profileStream = null;
                }

                if (profileStream != null) {
                    DexProfile[] readProfiles = null;
                    try {
                        // The asset starts with 4 magic bytes and then 4 version bytes; the
                        // version is handed to readProfile, which reads the rest of the stream.
                        if (!Arrays.equals(profileMagic, StreamUtils.readBytes(profileStream, 4))) {
                            throw new IllegalStateException("Invalid magic");
                        }
                        readProfiles = ProfileCodec.readProfile(profileStream, StreamUtils.readBytes(profileStream, 4), installer.apkName);
                    } catch (IOException e) {
                        diagnostics.report(7, e);
                    } catch (IllegalStateException e) {
                        diagnostics.report(8, e);
                    } finally {
                        try {
                            profileStream.close();
                        } catch (IOException e) {
                            diagnostics.report(7, e);
                        }
                    }
                    // Stays null after a read or magic failure, which skips the metadata merge and
                    // the transcode below.
                    installer.profiles = readProfiles;
                }

                DexProfile[] baseProfiles = installer.profiles;
                if (baseProfiles != null) {
                    int sdk = Build.VERSION.SDK_INT;
                    // metadata is only merged on API 24, 25 and 31+
                    if (sdk >= 24 && (sdk >= 31 || sdk == 24 || sdk == 25)) {
                        ProfileWriter withMetadata;
                        try (FileInputStream metadataStream = installer.openAsset(assets, "dexopt/baseline.profm")) {
                            if (metadataStream != null) {
                                if (!Arrays.equals(ProfileCodec.METADATA_MAGIC, StreamUtils.readBytes(metadataStream, 4))) {
                                    throw new IllegalStateException("Invalid magic");
                                }
                                // The metadata is read against the target version and merged into
                                // the base profiles; the result replaces installer.profiles.
                                installer.profiles = ProfileCodec.readMetadata(metadataStream, StreamUtils.readBytes(metadataStream, 4), desiredVersion, baseProfiles);
                                withMetadata = installer;
                            } else {
                                withMetadata = null;
                            }
                        } catch (FileNotFoundException e) {
                            diagnostics.report(9, e);
                            withMetadata = null;
                        } catch (IOException e) {
                            diagnostics.report(7, e);
                            withMetadata = null;
                        } catch (IllegalStateException e) {
                            // A bad metadata magic drops the profiles entirely, so nothing is
                            // written for this run rather than writing profiles without their
                            // metadata.
                            installer.profiles = null;
                            diagnostics.report(8, e);
                            withMetadata = null;
                        }
                        if (withMetadata != null) {
                            installer = withMetadata;
                        }
                    }
                }

                ProfileDiagnostics writerDiagnostics = installer.diagnostics;
                DexProfile[] profiles = installer.profiles;
                byte[] version = installer.version;

                // Transcoding builds the file image in memory: magic, the target version, then the
                // profiles encoded for that version; a false result reports code 5 and leaves
                // transcoded null.
                if (profiles != null && version != null) {
                    if (!installer.deviceSupported) {
                        throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                    }

                    try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                        stream.write(profileMagic);
                        stream.write(version);

                        if (ProfileCodec.writeProfile(stream, version, profiles)) {
                            installer.transcoded = stream.toByteArray();

                        } else {
                            writerDiagnostics.report(5, null);
                            installer.profiles = null;
                        }

                    } catch (IOException e) {
                        writerDiagnostics.report(7, e);
                    } catch (IllegalStateException e) {
                        writerDiagnostics.report(8, e);
                    }
                    // The decoded profiles are released whether or not encoding worked; only the
                    // byte image is carried forward.
                    installer.profiles = null;
                }

                byte[] transcoded = installer.transcoded;

                if (transcoded != null) {
                    if (!installer.deviceSupported) {
                        throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                    }

                    try {
                        try (InputStream profileInputStream = new ByteArrayInputStream(transcoded);
                             FileOutputStream output = new FileOutputStream(installer.targetFile);
                             FileChannel targetChannel = output.getChannel();
                             FileLock targetLock = targetChannel.tryLock()) {

                            if (targetLock == null || !targetLock.isValid()) {
                                throw new IOException("Unable to acquire a lock on the underlying file channel.");
                            }

                            // Copies the in-memory image to the locked target 512 bytes at a time
                            // until read returns no more bytes.
                            byte[] buffer = new byte[512];
                            int bytesRead;
                            while ((bytesRead = profileInputStream.read(buffer)) > 0) {
                                output.write(buffer, 0, bytesRead);
                            }
                            installer.report(1, null);
                        }
                        // Set only after the streams and lock are closed without error, so a
                        // failure on close also counts as not written.
                        wasSuccessful = true;

                    } catch (FileNotFoundException e) {
                        installer.report(6, e);
                    } catch (IOException e) {
                        installer.report(7, e);
                    } finally {
                        // Both buffers are cleared on every path so the large image is not kept on
                        // the writer.
                        installer.transcoded = null;
                        installer.profiles = null;
                    }
                }

                if (wasSuccessful) {
                    // The marker is written only on success, so a failed attempt is retried on the
                    // next non-parallel run.
                    writeLastUpdateTime(packageInfo, targetDir);
                }
            }
        }

        // Records true only when the profile was written and the call was parallel; the skip and
        // failure paths record false.
        ProfileVerification.record(context, wasSuccessful && parallel);
    }

    public static void logVerboseChunked(String message) {

        // Only verbose-loggable messages above 4000 characters that also have the verbose flag set
        // reach the splitter; null and shorter messages do nothing here.
        if (isDebugLoggingEnabled() && message != null && message.length() > 4000) {
            TextSplitter splitter = LOG_SPLITTER;
            SplitIterator chunks = (SplitIterator) ((SplitStrategy) splitter.strategy).iterator(splitter, message);

            while (chunks.hasNext()) {
                String chunk = (String) chunks.next();
            }
        }
    }

    /**
     * Builds a call of the form if(window.omidBridge!==undefined){omidBridge.name(args)} so the
     * page ignores it when the bridge object is absent. For name "init" with arguments "x", 5,
     * null and "{\"a\":1}" the call is omidBridge.init("x",5,null,{"a":1}).
     */
    public static void callOmidBridge(WebView webView, String methodName, Object... methodArgs) {

        if (webView == null) {
            return;
        }

        StringBuilder bridgeCall = new StringBuilder(128);

        bridgeCall.append("if(window.omidBridge!==undefined){omidBridge.");
        bridgeCall.append(methodName);
        bridgeCall.append("(");

        for (Object arg : methodArgs) {
            if (arg == null) {
                bridgeCall.append("null");

            } else if (arg instanceof String) {
                String jsonString = arg.toString();
                // A string starting with "{" is passed through unquoted as a JSON object literal;
                // any other string is wrapped in double quotes.
                boolean isJson = jsonString.startsWith("{");

                if (isJson) {
                    bridgeCall.append(jsonString);

                } else {
                    bridgeCall.append('"').append(jsonString).append('"');
                }
            } else {
                bridgeCall.append(arg);
            }

            bridgeCall.append(",");
        }

        // Drops the comma left after the last argument; with no arguments there is none, and the
        // call is name().
        if (methodArgs.length > 0) {
            bridgeCall.setLength(bridgeCall.length() - 1);
        }
        bridgeCall.append(")}");

        String fullCommand = bridgeCall.toString();

        Handler handler = webView.getHandler();

        // Runs at once when the view has no handler or the caller is already on its looper;
        // otherwise posts to the view's thread so the script runs there.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            evaluateJavascript(webView, fullCommand);
        } else {
            handler.post(new WebViewTask(webView, fullCommand, 12));
        }
    }

    /**
     * Reads a value split over up to three fields of bits1, bits2 and bits3 bits, where an
     * all-ones field means the value continues into the next. With 5, 8 and 16: reading 12 returns
     * 12; reading 31 then 40 returns 71; reading 31 then 255 returns 286 plus the next 16 bits.
     * Returns -1 whenever the reader has fewer bits left than the next field needs.
     */
    public static int readVariableLengthInt(BitReader bitArray, int bits1, int bits2, int bits3) {

        // Each field must fit in an int read, so no width may exceed 31 bits.
        Assertions.checkArgument(Math.max(Math.max(bits1, bits2), bits3) <= 31);

        int prefix = (1 << bits1) - 1;
        int mid = (1 << bits2) - 1;
        int suffix = 1 << bits3;

        // fails on overflow of the largest value the three fields can encode
        CommonUtils.checkedAdd(CommonUtils.checkedAdd(prefix, mid), suffix);

        if (bitArray.bitsLeft() < bits1)
            return -1;

        int value = bitArray.readBits(bits1);

        // A first field below its all-ones value is the whole number.
        if (value != prefix)
            return value;

        if (bitArray.bitsLeft() < bits2)
            return -1;

        int midValue = bitArray.readBits(bits2);
        value += midValue;

        // Likewise the second field ends the value unless it is all ones, in which case the third
        // field is added as is.
        if (midValue != mid)
            return value;

        if (bitArray.bitsLeft() < bits3)
            return -1;

        value += bitArray.readBits(bits3);

        return value;
    }

    public static boolean isDebugLoggingEnabled() {
        // Level 2 is Log.VERBOSE; both the platform level and the runtime flag must allow it.
        return isLoggable(2) && (Boolean) AdFlags.VERBOSE_LOGGING.get();
    }

    /**
     * Advances the reader past one section whose 2-bit type selects its layout: type 0 is 6 more
     * bits, type 1 is count entries of 7 bits, type 2 is count variable entries; type 3 reads the
     * count and skips nothing further. count is readVariableLengthInt(5, 8, 16) plus 1, so -1 from
     * a short reader gives 0 entries.
     */
    public static void skipProfileSection(BitReader bitArray) {
        int type = bitArray.readBits(2);

        int angleBits = 6;

        if (type == 0) {
            bitArray.skipBits(6);
            return;
        }

        int precisionBits = 5;
        int count = readVariableLengthInt(bitArray, 5, 8, 16) + 1;

        if (type == 1) {
            bitArray.skipBits(count * 7);

        } else if (type == 2) {
            boolean extended = bitArray.readBit();

            int scale;

            // With the extended bit set, values are read at full resolution (scale 1, 7 precision
            // bits, 8 angle bits); without it, narrower fields are multiplied by 5 (scale 5, 5
            // precision bits, 6 angle bits).
            if (true != extended) {
                scale = 5;

            } else {
                scale = 1;
            }

            if (true == extended) {
                precisionBits = 7;
            }

            if (true == extended) {
                angleBits = 8;
            }

            for (int i = 0; i < count; i++) {
                int angle;

                // A set leading bit marks a short entry: 7 bits are skipped and the angle counts
                // as 0, so no trailing bits follow.
                if (bitArray.readBit()) {
                    bitArray.skipBits(7);
                    angle = 0;
                } else {
                    // An extra bit follows only when the 2-bit field is 3 and the scaled precision
                    // value is nonzero; short-circuiting means the precision bits are read only
                    // when the first test holds.
                    if (bitArray.readBits(2) == 3 && bitArray.readBits(precisionBits) * scale != 0) {
                        bitArray.skipBit();
                    }

                    // A raw 18 without the extended bit gives 90; with it, a raw 90 gives 90. Only
                    // angles other than 0 and 180 carry the extra bit below and may pair with the
                    // next entry.
                    angle = bitArray.readBits(angleBits) * scale;

                    if (angle != 0 && angle != 180) {
                        bitArray.skipBit();
                    }

                    bitArray.skipBit();
                }

                // a paired entry consumes the following slot as well
                if (angle != 0 && angle != 180 && bitArray.readBit()) {
                    i++;
                }
            }
        }
    }

    /**
     * Requires a non-null message when debug logging is on, because length() is called without a
     * null check; only messages above 4000 characters reach the splitter.
     */
    public static void logDebugChunked(String message) {

        if (isLoggable(Log.DEBUG) && message.length() > 4000) {
            TextSplitter splitter = LOG_SPLITTER;
            SplitIterator chunks = (SplitIterator) ((SplitStrategy) splitter.strategy).iterator(splitter, message);

            while (chunks.hasNext()) {
                String chunk = (String) chunks.next();
            }
        }
    }

    public static void logErrorChunked(String message) {

        // Same gate as the other levels: error-loggable, non-null and longer than 4000 characters.
        if (isLoggable(Log.ERROR) && message != null && message.length() > 4000) {
            TextSplitter splitter = LOG_SPLITTER;
            SplitIterator chunks = (SplitIterator) ((SplitStrategy) splitter.strategy).iterator(splitter, message);

            while (chunks.hasNext()) {
                String chunk = (String) chunks.next();
            }
        }
    }

    public static void logInfoChunked(String message) {

        if (isLoggable(Log.INFO) && message != null && message.length() > 4000) {
            TextSplitter splitter = LOG_SPLITTER;
            SplitIterator chunks = (SplitIterator) ((SplitStrategy) splitter.strategy).iterator(splitter, message);

            while (chunks.hasNext()) {
                String chunk = (String) chunks.next();
            }
        }
    }

    public static void logWarnChunked(String message) {

        if (isLoggable(Log.WARN) && message != null && message.length() > 4000) {
            TextSplitter splitter = LOG_SPLITTER;
            SplitIterator chunks = (SplitIterator) ((SplitStrategy) splitter.strategy).iterator(splitter, message);

            while (chunks.hasNext()) {
                String chunk = (String) chunks.next();
            }
        }
    }

    /**
     * Nothing happens below warn level; with no exception, the message with the caller's line
     * appended goes to logWarnChunked.
     */
    public static void logException(Exception exception, String message) {
        if (!isLoggable(Log.WARN)) {
            return;
        }
        if (exception != null) {
            message = appendCallerLine(message);
        } else {
            logWarnChunked(appendCallerLine(message));
        }
    }

    /**
     * Rejects a null source before wrapping it in a buffered reader over that source.
     */
    public static final BufferedByteSource buffer(ByteSource source) {
        Preconditions.checkNotNullParameter(source, "<this>");
        return new BufferedByteSource(source);
    }

    /**
     * Returns a dispatcher for the delegate, reusing one cached on a reusable continuation when it
     * can. A delegate that is not reusable always gets a fresh Dispatcher(1, delegate).
     */
    public static final Dispatcher claimContinuation(Continuation delegate) {
        if (!(delegate instanceof ReusableContinuation)) {
            return new Dispatcher(1, delegate);
        }

        ReusableContinuation continuation = (ReusableContinuation) delegate;
        MarkerSymbol claimed = DbUtils.REUSABLE_CLAIMED;
        AtomicReferenceFieldUpdater reusableState = ReusableContinuation.REUSABLE_STATE;
        Dispatcher dispatcher;

        // spins while another owner holds the claim
        claim:
        while (true) {
            Object state = reusableState.get(continuation);

            // An empty slot is claimed by storing the marker; with no cached dispatcher a fresh
            // Dispatcher(2, delegate) is built after the loop.
            if (state == null) {
                reusableState.set(continuation, claimed);
                dispatcher = null;
                break;
            }

            if (state instanceof Dispatcher) {
                do {
                    // The compare-and-set takes ownership of the cached dispatcher; if it fails
                    // but the slot still holds that same dispatcher the attempt repeats, and if
                    // the slot changed the outer loop rereads it.
                    if (reusableState.compareAndSet(continuation, state, claimed)) {
                        dispatcher = (Dispatcher) state;
                        break claim;
                    }
                } while (reusableState.get(continuation) == state);
                continue;
            }

            // The claimed marker and a Throwable keep the loop going; any other value in the slot
            // is an inconsistent state and throws.
            if (state != claimed && !(state instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + state).toString());
            }
        }

        if (dispatcher != null) {
            AtomicReferenceFieldUpdater stateUpdater = Dispatcher.STATE;
            Object currentState = stateUpdater.get(dispatcher);
            // A dispatcher whose completed state still carries a resume token cannot be reused, so
            // it is detached and a fresh one is returned instead.
            if (currentState instanceof CompletedState && ((CompletedState) currentState).resumeToken != null) {
                dispatcher.detachChild();
            } else {
                // Resets the reused dispatcher's decision and state to active before handing it
                // back.
                Dispatcher.DECISION.set(dispatcher, 536870911);
                stateUpdater.set(dispatcher, ActiveState.INSTANCE);
                return dispatcher;
            }
        }

        return new Dispatcher(2, delegate);
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed"; a null
     * message or no cause gives false.
     */
    public static final boolean isSocketClosedError(AssertionError error) {
        Logger logger = SocketLogging.LOGGER;
        if (error.getCause() != null) {
            String message = error.getMessage();
            if (message != null ? StringMatcher.contains(message, "getsockname failed", false) : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * The socket's output stream is wrapped in a sink, which is wrapped again with the timeout so
     * the timeout can close the socket when a write stalls.
     */
    public static final SocketSink createSocketSink(Socket socket) throws IOException {
        Logger logger = SocketLogging.LOGGER;
        TimedOutSocketCloser timeout = new TimedOutSocketCloser(socket);
        OutputStream outputStream = socket.getOutputStream();
        Preconditions.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");
        SocketSink sink = new SocketSink(outputStream, timeout);
        return new SocketSink(timeout, sink);
    }

    /**
     * Mirrors createSocketSink for reading: the input stream becomes a source, then is wrapped
     * with the same kind of timeout.
     */
    public static final SocketSource createSocketSource(Socket socket) throws IOException {
        Logger logger = SocketLogging.LOGGER;
        TimedOutSocketCloser timeout = new TimedOutSocketCloser(socket);
        InputStream inputStream = socket.getInputStream();
        Preconditions.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
        SocketSource source = new SocketSource(inputStream, timeout, 1);
        return new SocketSource(timeout, source, 0);
    }

    /**
     * The atomic steps a subclass supplies for a future's listener head, state value and waiter
     * chain; each compare-and-set returns true only if the field held expect and now holds update.
     */
    public abstract boolean compareAndSetHead(FutureState future, FutureListener expect, FutureListener update);

    public abstract boolean compareAndSetState(FutureState future, Object expect, Object update);

    public abstract boolean compareAndSetNext(FutureState future, FutureWaiter expect, FutureWaiter update);

    public abstract void linkNodes(FutureWaiter waiter, FutureWaiter next);

    public abstract void unparkWaiter(FutureWaiter waiter, Thread thread);

    static {
        // Every flag is given its key together with the same default and the same two settings.
        AFS_CSA_EXPERIMENT_ID = new ImmutableMapBuilder("gads:afs:csa:experiment_id", "", 4, 25);
        APP_INDEX_EXPERIMENT_ID = new ImmutableMapBuilder("gads:app_index:experiment_id", "", 4, 25);
        BLOCK_AUTOCLICKS_EXPERIMENT_ID = new ImmutableMapBuilder("gads:block_autoclicks_experiment_id", "", 4, 25);
        SDK_CORE_EXPERIMENT_ID = new ImmutableMapBuilder("gads:sdk_core_experiment_id", "", 4, 25);
        SPAM_APP_CONTEXT_EXPERIMENT_ID = new ImmutableMapBuilder("gads:spam_app_context:experiment_id", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_1 = new ImmutableMapBuilder("gads:temporary_experiment_id:1", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_10 = new ImmutableMapBuilder("gads:temporary_experiment_id:10", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_11 = new ImmutableMapBuilder("gads:temporary_experiment_id:11", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_12 = new ImmutableMapBuilder("gads:temporary_experiment_id:12", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_13 = new ImmutableMapBuilder("gads:temporary_experiment_id:13", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_14 = new ImmutableMapBuilder("gads:temporary_experiment_id:14", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_15 = new ImmutableMapBuilder("gads:temporary_experiment_id:15", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_2 = new ImmutableMapBuilder("gads:temporary_experiment_id:2", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_3 = new ImmutableMapBuilder("gads:temporary_experiment_id:3", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_4 = new ImmutableMapBuilder("gads:temporary_experiment_id:4", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_5 = new ImmutableMapBuilder("gads:temporary_experiment_id:5", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_6 = new ImmutableMapBuilder("gads:temporary_experiment_id:6", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_7 = new ImmutableMapBuilder("gads:temporary_experiment_id:7", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_8 = new ImmutableMapBuilder("gads:temporary_experiment_id:8", "", 4, 25);
        TEMPORARY_EXPERIMENT_ID_9 = new ImmutableMapBuilder("gads:temporary_experiment_id:9", "", 4, 25);
        COREWEBVIEW_EXPERIMENT_ID = new ImmutableMapBuilder("gads:corewebview:experiment_id", "", 4, 25);
        LOG_SPLITTER = new TextSplitter(18, new ChunkStrategy(18));
    }

    /**
     * Skips a fixed 11 bits, reads two flags, then skips 5 more bits if the first is set and 6
     * more if the second is set, so 13 to 24 bits are consumed.
     */
    public static void skipHeaderFlags(BitReader bitArray) {
        bitArray.skipBits(3);
        bitArray.skipBits(8);

        boolean firstFlag = bitArray.readBit();
        boolean secondFlag = bitArray.readBit();

        if (firstFlag) {
            bitArray.skipBits(5);
        }

        if (secondFlag) {
            bitArray.skipBits(6);
        }
    }
}
