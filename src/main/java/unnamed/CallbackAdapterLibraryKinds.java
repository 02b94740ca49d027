/*
 * Implements many unrelated callback interfaces in one adapter. The target field holds the object
 * each callback reads or drives, and kind chooses the branch in onComplete and toString. The two
 * constructors set kind and target together, and a callback cast to a type its target does not
 * have throws ClassCastException. Two static methods first create and then check a schema of seven
 * work-tracking tables plus a room_master_table row. The other methods stand alone: they parse
 * caption descriptors, copy a stream to a file, forward request and cast-session results, encode
 * JSON, move focus, apply window insets and reconfigure the media router from cast options.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.cast.zzfk;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.vk.sdk.api.model.VKApiPhotoSize;
import com.vk.sdk.api.model.VKPhotoSizes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.PlaybackService;
import com.google.android.gms.cast.framework.CastSession;

// library-copy kinds of CallbackAdapter, moved out of the build; nothing in the program constructs them
/**
 * The members of CallbackAdapter that served only copied library code (WorkManager's Room schema,
 * media3 extractors, cast session and media-router internals, ads and telemetry binders, Volley's
 * delivery, Glide's stream encoder, window-insets controllers). They are kept here unchanged, with
 * the interfaces only they implemented.
 */
public class CallbackAdapterLibraryKinds implements
        ExpandableContent,
        ProgressListener,
        FileLoader,
        ActivityListener,
        StateListener,
        ConfigProvider,
        ItemCallback,
        ErrorListener,
        Callback2,
        OnResultListener,
        LifecycleObserver2,
        DataCallback,
        PurchaseUpdateListener,
        ResultHandler,
        ConsentChecker,
        EventSink,
        Callback,
        LongTransform,
        Consumer2 {

    /**
     * The object the instance callbacks act on; each one casts it to the single type it needs.
     */
    public Object target = null;
    /**
     * Both constructors set this to -1; initTarget takes its own type argument instead of reading
     * this field.
     */
    public int type = -1;
    /**
     * Branch selector for onComplete (13, else default) and toString (5, else default); the
     * Handler constructor sets 24 and the Window constructor sets 20.
     */
    public int kind = -1;

    /**
     * Each table and index is created with IF NOT EXISTS, so running this on a database that
     * already has them changes nothing but the master row, which INSERT OR REPLACE rewrites.
     */
    public static void createTables(ItemEvent supportSQLiteDatabase) {
        // The Dependency key pairs two WorkSpec ids; both foreign keys cascade on update and
        // delete when SQLite enforces foreign keys. SQLite accepts the reference even though
        // WorkSpec is created in a later statement.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        // Only input_merger_class_name, required_network_type and content_uri_triggers lack NOT
        // NULL, and validateSchema marks exactly these three as nullable; changing one side
        // without the other makes validation fail.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        // WorkTag, SystemIdInfo, WorkName and WorkProgress each point at WorkSpec(id) with the
        // same cascading rules as Dependency.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Preference is the only table with no foreign key; its long_value may be null.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps one row with id 42 holding the identity hash literal; REPLACE overwrites it on a
        // rerun instead of failing on the duplicate key.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * For each of the seven tables it builds the expected description from columns, foreign keys
     * and indices, reads the actual one and compares them with equals. The first mismatch returns
     * a failure naming that table, and the tables after it are not read. room_master_table is not
     * checked.
     */
    public static ValidationResult validateSchema(ItemEvent supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(2);
        // The leading number is the column's position in the PRIMARY KEY (1 and 2 follow the key
        // order in createTables, 0 marks a non-key column), and the boolean is the NOT NULL flag.
        hashMap.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
        hashMap.put("prerequisite_id", new ColumnInfo(2, "prerequisite_id", "TEXT", null, true, 1));
        HashSet hashSet = new HashSet(2);
        hashSet.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        hashSet.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        HashSet hashSet2 = new HashSet(2);
        hashSet2.add(new IndexInfo("index_Dependency_work_spec_id", Arrays.asList("work_spec_id"), false));
        hashSet2.add(new IndexInfo("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id"), false));
        TableInfo tableInfo = new TableInfo("Dependency", hashMap, hashSet, hashSet2);
        TableInfo found = TableInfo.read(supportSQLiteDatabase, "Dependency");
        // On a mismatch the message holds both the expected and the found description, so the
        // differing column, key or index can be read straight from it.
        if (!tableInfo.equals(found)) {
            return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
        }
        // Sized for the 25 WorkSpec columns, each of which must agree with the WorkSpec CREATE
        // TABLE statement in type, key position and nullability.
        HashMap hashMap2 = new HashMap(25);
        hashMap2.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
        hashMap2.put("state", new ColumnInfo(0, "state", "INTEGER", null, true, 1));
        hashMap2.put("worker_class_name", new ColumnInfo(0, "worker_class_name", "TEXT", null, true, 1));
        hashMap2.put("input_merger_class_name", new ColumnInfo(0, "input_merger_class_name", "TEXT", null, false, 1));
        hashMap2.put("input", new ColumnInfo(0, "input", "BLOB", null, true, 1));
        hashMap2.put("output", new ColumnInfo(0, "output", "BLOB", null, true, 1));
        hashMap2.put("initial_delay", new ColumnInfo(0, "initial_delay", "INTEGER", null, true, 1));
        hashMap2.put("interval_duration", new ColumnInfo(0, "interval_duration", "INTEGER", null, true, 1));
        hashMap2.put("flex_duration", new ColumnInfo(0, "flex_duration", "INTEGER", null, true, 1));
        hashMap2.put("run_attempt_count", new ColumnInfo(0, "run_attempt_count", "INTEGER", null, true, 1));
        hashMap2.put("backoff_policy", new ColumnInfo(0, "backoff_policy", "INTEGER", null, true, 1));
        hashMap2.put("backoff_delay_duration", new ColumnInfo(0, "backoff_delay_duration", "INTEGER", null, true, 1));
        hashMap2.put("period_start_time", new ColumnInfo(0, "period_start_time", "INTEGER", null, true, 1));
        hashMap2.put("minimum_retention_duration", new ColumnInfo(0, "minimum_retention_duration", "INTEGER", null, true, 1));
        hashMap2.put("schedule_requested_at", new ColumnInfo(0, "schedule_requested_at", "INTEGER", null, true, 1));
        hashMap2.put("run_in_foreground", new ColumnInfo(0, "run_in_foreground", "INTEGER", null, true, 1));
        hashMap2.put("out_of_quota_policy", new ColumnInfo(0, "out_of_quota_policy", "INTEGER", null, true, 1));
        hashMap2.put("required_network_type", new ColumnInfo(0, "required_network_type", "INTEGER", null, false, 1));
        hashMap2.put("requires_charging", new ColumnInfo(0, "requires_charging", "INTEGER", null, true, 1));
        hashMap2.put("requires_device_idle", new ColumnInfo(0, "requires_device_idle", "INTEGER", null, true, 1));
        hashMap2.put("requires_battery_not_low", new ColumnInfo(0, "requires_battery_not_low", "INTEGER", null, true, 1));
        hashMap2.put("requires_storage_not_low", new ColumnInfo(0, "requires_storage_not_low", "INTEGER", null, true, 1));
        hashMap2.put("trigger_content_update_delay", new ColumnInfo(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
        hashMap2.put("trigger_max_content_delay", new ColumnInfo(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
        hashMap2.put("content_uri_triggers", new ColumnInfo(0, "content_uri_triggers", "BLOB", null, false, 1));
        // WorkSpec declares no foreign keys, so the expected set is empty and the table read must
        // have none either.
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(2);
        hashSet4.add(new IndexInfo("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at"), false));
        hashSet4.add(new IndexInfo("index_WorkSpec_period_start_time", Arrays.asList("period_start_time"), false));
        TableInfo tableInfo2 = new TableInfo("WorkSpec", hashMap2, hashSet3, hashSet4);
        TableInfo found2 = TableInfo.read(supportSQLiteDatabase, "WorkSpec");
        if (!tableInfo2.equals(found2)) {
            return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
        }
        HashMap hashMap3 = new HashMap(2);
        hashMap3.put("tag", new ColumnInfo(1, "tag", "TEXT", null, true, 1));
        hashMap3.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
        HashSet hashSet5 = new HashSet(1);
        hashSet5.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet6 = new HashSet(1);
        hashSet6.add(new IndexInfo("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id"), false));
        TableInfo tableInfo3 = new TableInfo("WorkTag", hashMap3, hashSet5, hashSet6);
        TableInfo found3 = TableInfo.read(supportSQLiteDatabase, "WorkTag");
        if (!tableInfo3.equals(found3)) {
            return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tableInfo3 + "\n Found:\n" + found3);
        }
        HashMap hashMap4 = new HashMap(2);
        hashMap4.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
        hashMap4.put("system_id", new ColumnInfo(0, "system_id", "INTEGER", null, true, 1));
        HashSet hashSet7 = new HashSet(1);
        hashSet7.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        // SystemIdInfo has no index besides its primary key; an empty expected set fails against
        // any extra index that is found.
        HashSet hashSet8 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("SystemIdInfo", hashMap4, hashSet7, hashSet8);
        TableInfo found4 = TableInfo.read(supportSQLiteDatabase, "SystemIdInfo");
        if (!tableInfo4.equals(found4)) {
            return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + found4);
        }
        HashMap hashMap5 = new HashMap(2);
        hashMap5.put("name", new ColumnInfo(1, "name", "TEXT", null, true, 1));
        hashMap5.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
        HashSet hashSet9 = new HashSet(1);
        hashSet9.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet10 = new HashSet(1);
        hashSet10.add(new IndexInfo("index_WorkName_work_spec_id", Arrays.asList("work_spec_id"), false));
        TableInfo tableInfo5 = new TableInfo("WorkName", hashMap5, hashSet9, hashSet10);
        TableInfo found5 = TableInfo.read(supportSQLiteDatabase, "WorkName");
        if (!tableInfo5.equals(found5)) {
            return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + tableInfo5 + "\n Found:\n" + found5);
        }
        HashMap hashMap6 = new HashMap(2);
        hashMap6.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
        hashMap6.put("progress", new ColumnInfo(0, "progress", "BLOB", null, true, 1));
        HashSet hashSet11 = new HashSet(1);
        hashSet11.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet12 = new HashSet(0);
        TableInfo tableInfo6 = new TableInfo("WorkProgress", hashMap6, hashSet11, hashSet12);
        TableInfo found6 = TableInfo.read(supportSQLiteDatabase, "WorkProgress");
        if (!tableInfo6.equals(found6)) {
            return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + tableInfo6 + "\n Found:\n" + found6);
        }
        // Preference is the last table checked; its expected description has neither foreign keys
        // nor indices.
        HashMap hashMap7 = new HashMap(2);
        hashMap7.put("key", new ColumnInfo(1, "key", "TEXT", null, true, 1));
        hashMap7.put("long_value", new ColumnInfo(0, "long_value", "INTEGER", null, false, 1));
        HashSet hashSet13 = new HashSet(0);
        HashSet hashSet14 = new HashSet(0);
        TableInfo tableInfo7 = new TableInfo("Preference", hashMap7, hashSet13, hashSet14);
        TableInfo found7 = TableInfo.read(supportSQLiteDatabase, "Preference");
        if (!tableInfo7.equals(found7)) {
            return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + tableInfo7 + "\n Found:\n" + found7);
        }
        // Reached only when all seven tables match; a successful result carries no message.
        return new ValidationResult(true, null);
    }

    /**
     * Reads a list of tag-length-value descriptors. Example: bytes 134, 7, 0xE1, "eng", 0xC1,
     * 0x40, 0x00 give one service (0xE1 & 31 = 1). It is CEA-708 because 0xC1 has bit 128, its
     * channel is 0xC1 & 63 = 1, and its initialization data is {1} because 0x40 has bit 64. The
     * reader then jumps to position 9.
     */
    public List getClosedCaptionFormats(StreamInfo streamInfo) {
        FormatBuilder builder;
        byte[] bArr;
        // Starts with target's list, which is returned unchanged when no descriptor has tag 134.
        List list = (List) this.target;
        ByteSource byteSource = new ByteSource((byte[]) streamInfo.descriptorBytes);
        while (byteSource.bytesLeft() > 0) {
            int tag = byteSource.readUnsignedByte();
            // The length byte counts the bytes after it, so adding the position reached after both
            // reads gives the start of the next descriptor.
            int nextPosition = byteSource.readUnsignedByte() + byteSource.position;
            // 134: caption service descriptor
            if (tag == 134) {
                // Each tag-134 descriptor starts a new list, so with several of them only the
                // formats of the last one are returned.
                list = new ArrayList();
                // Only the low five bits count, allowing at most 31 services per descriptor.
                int serviceCount = byteSource.readUnsignedByte() & 31;
                for (int i = 0; i < serviceCount; i++) {
                    String language = byteSource.readString(3, StandardCharsets.UTF_8);
                    int flags = byteSource.readUnsignedByte();
                    // Bit 7 of the flags byte chooses CEA-708 over CEA-608.
                    boolean isCea708 = (flags & 128) != 0;
                    List initializationData = null;
                    if (isCea708) {
                        builder = new FormatBuilder();
                        builder.setSampleMimeType("application/cea-708");
                        // For CEA-708 the low six bits of the flags byte give the channel, 0 to
                        // 63.
                        builder.accessibilityChannel = flags & 63;
                    } else {
                        builder = new FormatBuilder();
                        builder.setSampleMimeType("application/cea-608");
                        // CEA-608 services always get channel 1, whatever the flags hold.
                        builder.accessibilityChannel = 1;
                    }
                    // Each service uses six bytes after its language: the flags byte, this byte,
                    // and one skipped byte.
                    byte flagsByte = (byte) byteSource.readUnsignedByte();
                    byteSource.skipBytes(1);
                    if (isCea708) {
                        byte[] emptyArray = ByteConstants.EMPTY;
                        // The CEA-708 initialization data is a single byte, 1 when bit 6 of this
                        // byte is set and 0 otherwise; CEA-608 formats get null.
                        if ((flagsByte & 64) != 0) {
                            bArr = new byte[]{1};
                        } else {
                            bArr = new byte[]{0};
                        }
                        initializationData = Collections.singletonList(bArr);
                    }
                    builder.language = language;
                    builder.initializationData = initializationData;
                    list.add(new Format(builder));
                }
            }
            // Jumping to the computed position skips descriptors with other tags and any bytes the
            // parse above did not read.
            byteSource.setPosition(nextPosition);
        }
        return list;
    }

    /**
     * An EngineHolder target releases its engine; any other target is an EngineSessionProvider
     * and gets a new session.
     */
    @Override
    public void accept3(Object obj) {
        if (this.target instanceof EngineHolder) {
            EngineReference engineReference = (EngineReference) obj;
            DebugLog.debug("Releasing engine reference.");
            ((EngineHolder) this.target).engine.release();
            return;
        }
        // Any other target is reached with a JavascriptEngine argument, which is wrapped in a
        // DataStub and stored into the provider's sessionSink.
        JavascriptEngine javaScriptEngine = (JavascriptEngine) obj;
        DebugLog.debug("Getting a new session for JS Engine.");
        DataStub dataStub = new DataStub(javaScriptEngine);
        ((SessionSink) ((EngineSessionProvider) this.target).sessionSink).set(dataStub);
    }

    @Override
    public void onRequestReplaced(final String str, final long j, final long j2, final long j3) {
        // Completes the pending request with status 2103 and result code 1, then reports 2103 to
        // every listener.
        PendingRequest pendingRequest = (PendingRequest) this.target;
        try {
            Status status = new Status(2103);
            pendingRequest.setResult(new RequestResult(status, 1));
        } catch (IllegalStateException ex) {
            // A result that was already set only produces a warning; the listeners are still
            // notified below.
            RequestTracker.LOG.warn("Result already set when calling onRequestReplaced");
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // the loop do not disturb it.
        for (RequestListener listener : (CopyOnWriteArrayList<RequestListener>) pendingRequest.client.listeners) {
            listener.onRequestFinished(str, j, 2103, j2, j3);
        }
    }

    /**
     * Left empty, like the other session callbacks here that have no body; only onSessionStarted
     * and onSessionEnded finish the transfer.
     */
    @Override
    public void onSessionSuspended(final CastSession castSession, final int i) {
    }

    @Override
    public void onSessionEnded(final CastSession castSession, final int i) {
        CastLogger log = SessionTransferTracker.LOG;
        log.debug("onSessionEnded with error = %d", i);
        // The error code i is only logged; the transfer is finished whatever its value.
        SessionTransferTracker tracker = (SessionTransferTracker) this.target;
        log.debug("No need to notify transferred if the transfer type is unknown");
        tracker.finishTransfer();
    }

    @Override
    public Object parsePhotoSizes(final JSONObject jSONObject) {
        // Each size is parsed against the original width and height held by the target size list.
        VKPhotoSizes photoSizes = (VKPhotoSizes) this.target;
        return VKApiPhotoSize.parse(jSONObject, photoSizes.getOriginalWidth(), photoSizes.getOriginalHeight());
    }

    @Override
    public void onSessionResuming(final CastSession castSession) {
    }

    @Override
    public void onRequestCompleted(final String str, final long j, final int i, final Object o, final long j2, final long j3) {
        // Same flow as onRequestReplaced, but the status and the reported code are the given i,
        // with result code 2.
        PendingRequest pendingRequest = (PendingRequest) this.target;
        try {
            pendingRequest.setResult(new RequestResult(new Status(i), 2));
        } catch (IllegalStateException ex) {
            RequestTracker.LOG.warn("Result already set when calling onRequestCompleted");
        }
        for (RequestListener listener : (CopyOnWriteArrayList<RequestListener>) pendingRequest.client.listeners) {
            listener.onRequestFinished(str, j, i, j2, j3);
        }
    }

    @Override
    public void onResult(final EventArgs eventArgs) {
        // A RemoteException from the consumer is dropped, so the caller gets no sign that delivery
        // failed.
        try {
            // keeps the RemoteException handler legal
            if (false) {
                throw (RemoteException) null;
            }
            ((ResultConsumer2) this.target).accept(eventArgs.getValue());
        }
        catch (RemoteException ex) {}
    }

    /**
     * Copies the whole input stream into the file and returns true only when every byte was
     * written and the file closed without an IOException; any IOException makes it return false.
     */
    @Override
    public boolean load(final Object o, final File file, final Request request) {
        InputStream inputStream = (InputStream) o;
        BufferPool bufferPool = (BufferPool) this.target;
        // Borrows a 64 KiB (65536-byte) buffer from the target pool instead of allocating one for
        // each copy.
        byte[] bArr = (byte[]) bufferPool.get(65536, byte[].class);
        boolean written = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                // read returns -1 only at end of stream; a return of 0 just loops again.
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            // The close sits inside the try so that a failed close counts as a failed write;
            // written becomes true only after it succeeds.
            outputStream.close();
            written = true;
        }
        catch (IOException ex) {
        }
        finally {
            // Closing a second time after a successful close has no effect on FileOutputStream;
            // after a failure it releases the file. The input stream is not closed here.
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException ex) {}
            }
            // The buffer goes back to the pool on every path, successful or not.
            bufferPool.release(bArr);
        }
        return written;
    }

    @Override
    public void onSessionStartFailed(final CastSession castSession, final int i) {
    }

    @Override
    public void onSessionStatusChanged(final CastSession castSession, final boolean b) {
    }

    @Override
    public void onSuccess(final Object o) {
        final ResultWrapper2 resultWrapper = (ResultWrapper2) o;
        final CastLogger log = SignalsFetcher.LOG;
        boolean available = false;
        // available becomes true only for a non-null result whose status reports 1; a null result
        // reports false.
        if (resultWrapper != null) {
            final zzfk status = resultWrapper.result.status;
            // A null status throws here, before setAvailable runs.
            Preconditions.checkNotNull(status);
            if (status.zza() == 1) {
                available = true;
            }
        }
        ((SignalsCallback) target).setAvailable(available);
    }

    @Override
    public void onSessionStarted(final CastSession castSession, final String s) {
        CastLogger log = SessionTransferTracker.LOG;
        SessionTransferTracker tracker = (SessionTransferTracker) this.target;
        // The logged transfer type is the constant 0, not a value taken from the session.
        log.debug("onSessionStarted with transferType = %d", 0);
        // The delegate is told only when the tracker asked for a start notification; the transfer
        // is finished in both cases.
        if (tracker.notifyOnStart) {
            tracker.delegate.zzh();
        }
        tracker.finishTransfer();
    }

    public String toJson(final Object o) {
        final StringWriter stringWriter = new StringWriter();
        try {
            // Every encoder setting comes from the JsonOptions target, including whether null
            // values are ignored.
            final JsonEncoder jsonEncoder = new JsonEncoder(stringWriter, ((JsonOptions) this.target).objectEncoders, ((JsonOptions) this.target).valueEncoders, ((JsonOptions) this.target).fallbackEncoder, ((JsonOptions) this.target).ignoreNullValues);
            jsonEncoder.writeValue(o);
            jsonEncoder.finish();
            jsonEncoder.jsonWriter.flush();
        }
        catch (IOException ex) {}
        return stringWriter.toString();
    }

    @Override
    public void onSessionEnding(final CastSession castSession) {
    }

    @Override
    public void onSessionFailed(final CastSession castSession, final String s) {
    }

    @Override
    public void onSessionResumeFailed(final CastSession castSession, final int i) {
    }

    public void hideKeyboard() {
        View view = (View) this.target;
        // A null target does nothing; "input_method" is the input method service name, and flags 0
        // hide the keyboard without extra conditions.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void onAudioSinkError(final Exception ex) {
        ErrorLog.error("Audio sink error", ex);
        final TypedHolder audioRendererEventListener = ((PlaybackHost) this.target).audioEventListener;
        // The error is always logged, but it reaches the listener only when the listener holds a
        // handler to post on.
        final Handler handler = (Handler) audioRendererEventListener.primary;
        if (handler != null) {
            handler.post(new ErrorPoster(audioRendererEventListener, ex, 8));
        }
    }

    public void focusView() {
        View view;
        final View targetView = (View) target;
        if (targetView != null) {
            // A view that is not a text editor (and not in edit mode) keeps focus where it is,
            // using whichever view in the window has it; an editor requests focus itself.
            if (!targetView.isInEditMode() && !targetView.onCheckIsTextEditor()) {
                view = targetView.getRootView().findFocus();
            }
            else {
                targetView.requestFocus();
                view = targetView;
            }
            // With no focused view, the window's content view is used as a fallback.
            if (view == null) {
                view = targetView.getRootView().findViewById(android.R.id.content);
            }
            // The focus work is posted only while the view's window has focus, and it runs later
            // on the view's message queue instead of now.
            if (view != null && view.hasWindowFocus()) {
                view.post(new FocusRunnable(view, 1));
            }
        }
    }

    /**
     * Builds a new provider on every call.
     * <p>
     * With a TaggedDelegate target, each call instead wraps the target in a new task on the
     * background executor, which must be non-null.
     */
    @Override
    public Object getMessage() {
        if (this.target instanceof TaggedDelegate) {
            TaskExecutor taskExecutor = AdExecutors.background;
            Guards.checkNotNull(taskExecutor);
            return new DelegateTask((TaggedDelegate) this.target, taskExecutor);
        }
        // Any other target must be a ContextHolder whose application field is an
        // android.app.Application.
        return new AppContextProvider((Application) ((ContextHolder) this.target).application);
    }

    @Override
    public void accept(Object clientArg, Object callbackArg) {
        try {
            TelemetryClient client = (TelemetryClient) clientArg;
            SignalsCallback signalsCallback = (SignalsCallback) callbackArg;
            TelemetryServiceProxy proxy = (TelemetryServiceProxy) client.u();
            TelemetryData telemetryData = (TelemetryData) this.target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int initMarker = ParcelCompat.initMarker;
            // The flag written first, 0 or 1, tells the reader whether telemetry data follows.
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            try {
                // One-way binder call (flags = 1).
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // The parcel is recycled even when the transaction throws.
                parcel.recycle();
            }
            // The callback gets its null result only after the transaction returned without
            // throwing.
            signalsCallback.setResult(null);
        } catch (Throwable t) {
            // Any throwable, checked ones included, is rethrown unchanged, so a failure reaches
            // the caller instead of the callback.
            throw rethrow(t);
        }
    }

    public void runIfPending() {
        Request request = ((ApiError) this.target).request;
        // Runs the request only if one exists and it has not finished, so a finished request is
        // never run a second time from here.
        if (request != null) {
            if (!request.finished) {
                request.runRequest();
            }
        }
    }

    public void deliverResponse(SyncItem syncItem, Response response, SubmitCompletionTask submitCompletionTask) {
        // The delivered flag is set under the item's lock before the response is posted, so
        // another thread that reads it under the same lock sees it as set.
        synchronized (syncItem.lock) {
            syncItem.responseDelivered = true;
        }
        syncItem.addMarker("post-response");
        // Delivery runs on the target executor's handler thread, not on the calling thread.
        CompositeRunnable runnable = new CompositeRunnable(12, syncItem, response, submitCompletionTask, false);
        ((HandlerExecutor) this.target).handler.post(runnable);
    }

    @Override
    public long transform(long timeUs) {
        // Turns microseconds into a sample index clamped to 0..totalSamples-1. Example: at 44100
        // Hz, 500000 µs gives 22050, which becomes 9999 when totalSamples is 10000; a negative
        // time gives 0.
        StreamInfo streamInfo = (StreamInfo) this.target;
        long sampleRate = streamInfo.sampleRate;
        return Math.max(0L, Math.min((timeUs * sampleRate) / 1000000L, streamInfo.totalSamples - 1));
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        NavigationView navigationView = (NavigationView) this.target;
        // navigationView.c is created on first use and then reused on each pass.
        if (navigationView.c == null) {
            navigationView.c = new Rect();
        }
        navigationView.c.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
        NavMenuPresenter presenter = navigationView.j;
        int top = insets.getTop();
        if (presenter.topInset != top) {
            presenter.topInset = top;
            // The top inset becomes menu padding only when the header has no children and
            // fillTopInset is on; otherwise the top padding is 0. Padding is changed only when the
            // top inset changed.
            int i = (presenter.headerLayout.getChildCount() > 0 || !presenter.fillTopInset) ? 0 : presenter.topInset;
            View menuView = presenter.menuView;
            menuView.setPadding(0, i, 0, menuView.getPaddingBottom());
        }
        View menuView = presenter.menuView;
        // The bottom padding follows the bottom inset on every call, whether or not the top
        // changed.
        menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getBottom());
        WindowInsetsUtil.dispatch(presenter.headerLayout, insets);
        // Drawing is skipped when there are no system window insets or navigationView.b is null.
        navigationView.setWillNotDraw(insets.impl.getSystemWindowInsets().equals(InsetBounds.NONE) || navigationView.b == null);
        navigationView.postInvalidateOnAnimation();
        // The returned insets have their system window part consumed.
        return insets.impl.consumeSystemWindowInsets();
    }

    @Override
    public void onResult(Response2 response2) {
        // Only the payload is forwarded; a RemoteException from the proxy is ignored.
        try {
            ((ResultCallbackProxy) this.target).onResult(response2.getPayload());
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void requestAd(Object obj) {
        String str = (String) obj;
        AdWebView adWebView = (AdWebView) this.target;
        // Response info is null when the view has no request params; the task still starts with
        // the string argument.
        AdResponseInfo responseInfo = adWebView.getAdRequestParams() != null ? adWebView.getAdRequestParams().responseInfo : null;
        new PersistentQueueTask(adWebView.getContext(), adWebView.getVersionInfo().afmaVersion, str, responseInfo).start();
    }

    @Override
    public void onComplete(Task task) {
        // kind 13 resumes a Dispatcher with the task's outcome; any other kind applies a
        // RemoteService's cast options to the media router.
        switch (this.kind) {
            case 13:
                Dispatcher dispatcher = (Dispatcher) this.target;
                Exception e = task.getException();
                // The exception is checked first; a cancelled task carries none, so it reaches the
                // isCanceled test and cancels the dispatcher instead of resuming it.
                if (e == null) {
                    if (task.isCanceled()) {
                        dispatcher.cancel(null);
                        return;
                    } else {
                        dispatcher.resumeWith(task.getResult());
                        return;
                    }
                }
                dispatcher.resumeWith(ProxyFactory.createFailure(e));
                return;
            default:
                RemoteService remoteService = (RemoteService) this.target;
                DebugLogger debugLogger = RemoteService.logger;
                // The bundle is read only when isSuccessful() is true; otherwise the previously stored
                // switcher flag is used.
                if (task.isSuccessful()) {
                    Bundle bundle = (Bundle) task.getResult();
                    boolean hasFlag = false;
                    if (bundle != null) {
                        if (bundle.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")) {
                            hasFlag = true;
                        }
                    }
                    // Logs "existed" when the flag key is present and "not existed" otherwise.
                    debugLogger.debug("The module-to-client output switcher flag %s", 1 != (hasFlag ? 1 : 0) ? "not existed" : "existed");
                    if (hasFlag) {
                        remoteService.outputSwitcherEnabled = bundle.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
                    }
                }
                boolean outputSwitcher = remoteService.outputSwitcherEnabled;
                boolean mediaTransfer = remoteService.mediaTransferEnabled;
                // Without a media router or cast options the whole reconfiguration is skipped, and
                // only the flag update above takes effect.
                if (remoteService.mediaRouter != null) {
                    CastOptions castOptions = remoteService.castOptions;
                    if (castOptions != null) {
                        boolean zzg = castOptions.zzg();
                        boolean zze = castOptions.zze();
                        // Session transfer needs both the output-switcher flag and
                        // castOptions.zzi().
                        boolean sessionTransfer = outputSwitcher && castOptions.zzi();
                        RouterParamsBuilder builder = new RouterParamsBuilder();
                        int sdk = Build.VERSION.SDK_INT;
                        // These options only take effect on API 30 and above.
                        builder.outputSwitcherEnabled = sdk >= 30;
                        if (sdk >= 30) {
                            builder.outputSwitcherEnabled = sessionTransfer;
                        }
                        if (sdk >= 30) {
                            builder.transferToLocalEnabled = zzg;
                        }
                        if (sdk >= 30) {
                            builder.inAppSwitcherEnabled = zze;
                        }
                        boolean zzf = castOptions.zzf();
                        if (sdk >= 30) {
                            builder.receiverEnabled = zzf;
                        }
                        RouterParams routerParams = new RouterParams(builder);
                        RouterAccess.checkMainThread();
                        GlobalRouter router = RouterAccess.getGlobalRouter();
                        RouterParams oldParams = router.params;
                        RouterCallbackHandler callbackHandler = router.callbackHandler;
                        // The new params are installed before the branch below, which compares
                        // them with oldParams.
                        router.params = routerParams;
                        if (router.isMediaTransferEnabled()) {
                            // The transfer provider is created and registered once and reused on
                            // later calls.
                            if (router.transferProvider == null) {
                                TransferRouteProvider newProvider = new TransferRouteProvider(router.context, new IndexedCallback(26, router));
                                router.transferProvider = newProvider;
                                router.addProvider(newProvider, true);
                                router.updateDiscovery();
                            }
                            boolean receiverEnabled = routerParams.receiverEnabled;
                            TransferRouteProvider transferProvider = router.transferProvider;
                            transferProvider.receiverEnabled = receiverEnabled;
                            transferProvider.refreshRoutes();
                            ProviderWatcher watcher = router.providerWatcher;
                            watcher.receiverEnabled = receiverEnabled;
                            ((Handler) watcher.handler).post((ProviderScanTask) watcher.scanTask);
                            // A missing oldParams counts as transfer-to-local off, so the first
                            // call with it on also sends a discovery request.
                            if ((oldParams != null && oldParams.transferToLocalEnabled) != routerParams.transferToLocalEnabled) {
                                RouteProvider provider = router.transferProvider;
                                provider.discoveryRequest = router.discoveryRequest;
                                // discoveryPending keeps repeated changes from queuing more than
                                // one message 2.
                                if (!provider.discoveryPending) {
                                    provider.discoveryPending = true;
                                    provider.handler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            // With media transfer off, an existing transfer provider is
                            // unregistered and dropped, and the provider scan runs again.
                            RouteProvider provider = router.transferProvider;
                            if (provider != null) {
                                ProviderRecord record = router.findProviderRecord(provider);
                                if (record != null) {
                                    RouterAccess.checkMainThread();
                                    provider.activeRoute = null;
                                    provider.setListener(null);
                                    router.updateProviderState(record, null);
                                    callbackHandler.post(514, record);
                                    router.providerRecords.remove(record);
                                }
                                router.transferProvider = null;
                                ProviderWatcher watcher = router.providerWatcher;
                                ((Handler) watcher.handler).post((ProviderScanTask) watcher.scanTask);
                            }
                        }
                        // The new params are posted to the router callbacks on every path that
                        // reached the router.
                        callbackHandler.post(769, routerParams);
                        debugLogger.info("media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b", Boolean.valueOf(mediaTransfer), Boolean.valueOf(sessionTransfer), Boolean.valueOf(zzg), Boolean.valueOf(zze));
                        CastSessionManager castSessionManager = remoteService.sessionManager;
                        if (castSessionManager != null) {
                            // The session manager is marked as transitioning only when both media
                            // transfer and session transfer are on.
                            castSessionManager.isTransitioning = mediaTransfer && sessionTransfer;
                        }
                        if (mediaTransfer && sessionTransfer) {
                            CastMetrics.record(CastFeature.CAST_OUTPUT_SWITCHER_ENABLED);
                        }
                        if (zzg) {
                            CastMetrics.record(CastFeature.CAST_TRANSFER_TO_LOCAL_ENABLED);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void reportAttributionError(Throwable error) {
        // Reports the error to the global error reporter under a fixed source tag and does not
        // rethrow it.
        AppGlobals.instance.errorReporter.reportError("DefaultGmsgHandlers.attributionReportingManager", error);
    }

    public CallbackAdapterLibraryKinds(Handler handler) {
        this.kind = 24;
        this.type = -1;
        // deliverResponse later posts responses through this executor's handler.
        this.target = new HandlerExecutor(handler, 5);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause; callers write
        // "throw rethrow(t)" so the compiler sees the path end.
        throw (T)t;
    }

    public CallbackAdapterLibraryKinds(Window window, View view) {
        this.kind = 20;
        this.type = -1;
        ImeController imeController = new ImeController(view);
        int i = Build.VERSION.SDK_INT;
        // Picks a controller by SDK level (30 and up, 26 and up, 23 and up, else the legacy one);
        // each gets the window and an ImeController for the view.
        if (i >= 30) {
            this.target = new NavBarControllerApi30(window, imeController);
        } else if (i >= 26) {
            this.target = new NavBarControllerApi26(window, imeController);
        } else if (i >= 23) {
            this.target = new NavBarControllerApi23(window, imeController);
        } else {
            this.target = new LegacyNavBarController(window, imeController);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // Kind 5 describes the wrapped component name; every other kind uses the default.
                // A type-numbered adapter can also hold 5 (PlayerSettingsDialog target); it keeps
                // the default.
                if (this.target instanceof ComponentName) {
                    return "ProviderMetadata{ componentName=" + ((ComponentName) this.target).flattenToShortString() + " }";
                }
                return super.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The CallbackAdapter(int) constructor's kinds 12 (IndexedStore) and 24 (PlainHolder): library
     * holders; nothing in the build constructs these kinds.
     */
    public void initTarget(int type) {
        // Any type other than 12 or 24 leaves target unchanged.
        switch (type) {
            case 12:
                this.target = new IndexedStore(8);
                return;
            case 24:
                target = new PlainHolder();
                return;
        }
    }
}
