/*
 * Gathers ad-SDK device signals and reports them through a logger and a binder proxy. The methods
 * that read target each cast it to a different type, and most of them read flag. apply drains an
 * offline-signal SQLite store into one batch, attaches it to the logger's event, logs client
 * version info, sends, and then clears the stored rows and counters. accept writes a signals
 * request into a parcel and transacts it, while loadAd submits an ad request unless flag is set.
 * onBundleReceived turns a signals bundle into ad formats, network state and connection info and
 * hands them to an executor; kind is never read here.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.internal.ads.zzgyg;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.caldalia.vkvideoapp.custom.AdapterStateView;

/**
 * library-copy kinds of SignalHandler, moved out of the build; nothing in the program constructs them.
 * Holds SignalHandler's ad-SDK entry points (offline signal upload, signals parcel, ad load, signals
 * bundle) and its measurement-flag value factories, unchanged.
 */
public final class SignalHandlerLibraryKinds {
    /**
     * Set by whoever creates the object; no method in this class reads it.
     */
    public int kind;
    /**
     * The object each method works on; its cast type differs per method, so an instance only suits
     * the methods whose type it holds, and any other cast throws ClassCastException.
     */
    public Object target;
    /**
     * In apply a true value deletes the whole database instead of uploading; in loadAd it skips
     * the request; accept writes it as 1 or 0; onBundleReceived passes it on to HttpCall.
     */
    public boolean flag;

    /**
     * o must be an open SQLiteDatabase of the offline store; both paths return null.
     */
    public Object apply(Object o) {
        OfflineSignalUploader uploader = (OfflineSignalUploader) this.target;
        boolean deleteOnly = this.flag;
        SQLiteDatabase database = (SQLiteDatabase) o;
        // The delete-only path removes the database file by name through the uploader's context
        // and reads nothing from o.
        if (deleteOnly) {
            ((Context) uploader.context).deleteDatabase("OfflineUpload.db");
            return null;
        }
        // Each row's blob is parsed; a row that fails to parse is logged and left out of the
        // batch, yet the delete at the end removes it too.
        ArrayList signals = new ArrayList<>();
        Cursor cursor = database.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null,
                null, null, null);
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                signals.add(OfflineSignal.parseFrom(blob));
            } catch (zzgyg e) {
                HashUtil.log("Unable to deserialize proto from offline signals database:");
                HashUtil.log(e.getMessage());
            }
        }
        cursor.close();
        Context context = (Context) uploader.context;
        MessageBuilder builder = OfflineSignalBatch.newBuilder();
        String packageName = context.getPackageName();
        builder.copyOnWrite();
        OfflineSignalBatch.setPackageName((OfflineSignalBatch) builder.instance, packageName);
        String model = Build.MODEL;
        builder.copyOnWrite();
        OfflineSignalBatch.setDeviceModel((OfflineSignalBatch) builder.instance);
        // Indexes 0, 1 and 3 give the failed, total and completed request counts that go into the
        // batch; the same three counters are reset by name after the send.
        int failedRequests = OfflineStatistics.getStatisticValue(database, 0);
        builder.copyOnWrite();
        OfflineSignalBatch.setFailedRequestCount((OfflineSignalBatch) builder.instance, failedRequests);
        builder.copyOnWrite();
        OfflineSignalBatch.setSignals((OfflineSignalBatch) builder.instance, signals);
        int totalRequests = OfflineStatistics.getStatisticValue(database, 1);
        builder.copyOnWrite();
        OfflineSignalBatch.setTotalRequestCount((OfflineSignalBatch) builder.instance, totalRequests);
        int completedRequests = OfflineStatistics.getStatisticValue(database, 3);
        builder.copyOnWrite();
        OfflineSignalBatch.setCompletedRequestCount((OfflineSignalBatch) builder.instance, completedRequests);
        AppGlobals.INSTANCE.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        builder.copyOnWrite();
        OfflineSignalBatch.setTimestamp((OfflineSignalBatch) builder.instance, currentTimeMillis);
        // Index 2 is the last successful request time; with no row the batch carries 0, and only
        // the first row's value is used.
        Cursor statisticCursor = OfflineStatistics.queryStatistic(database, 2);
        long lastSuccessfulRequestTime;
        if (statisticCursor.getCount() > 0) {
            statisticCursor.moveToNext();
            lastSuccessfulRequestTime = statisticCursor.getLong(statisticCursor.getColumnIndexOrThrow("value"));
        } else {
            lastSuccessfulRequestTime = 0L;
        }
        statisticCursor.close();
        builder.copyOnWrite();
        OfflineSignalBatch.setLastSuccessfulRequestTime((OfflineSignalBatch) builder.instance, lastSuccessfulRequestTime);
        // The batch is built before the update below, so it carries the stored last-success time,
        // not one taken from this batch's signals.
        OfflineSignalBatch batch = (OfflineSignalBatch) builder.build();
        int size = signals.size();
        // Takes the newest timestamp among signals whose request status is 2; for timestamps 100
        // (status 2), 300 (status 1) and 200 (status 2) it is 200. With no such signal it stays 0
        // and the stored statistic is left as it was.
        long latestSuccessTime = 0L;
        for (int index = 0; index < size; index++) {
            OfflineSignal signal = (OfflineSignal) signals.get(index);
            if (signal.getRequestStatus() == 2 && signal.getTimestampMillis() > latestSuccessTime) {
                latestSuccessTime = signal.getTimestampMillis();
            }
        }
        if (latestSuccessTime != 0L) {
            ContentValues values = new ContentValues();
            values.put("value", Long.valueOf(latestSuccessTime));
            database.update("offline_signal_statistics", values, "statistic_name = 'last_successful_request_time'",
                    null);
        }
        ClearcutEventLogger logger = (ClearcutEventLogger) uploader.logger;
        // The event builder is changed under the logger's lock; when the logger is disabled the
        // batch is not attached, but the version info is still logged and the send still happens.
        // A NullPointerException here is reported rather than thrown.
        synchronized (logger) {
            if (logger.enabled) {
                try {
                    MessageBuilder eventBuilder = logger.eventBuilder;
                    eventBuilder.copyOnWrite();
                    AdLogEvent.setOfflineSignalBatch((AdLogEvent) eventBuilder.instance, batch);
                } catch (NullPointerException e) {
                    AppGlobals.INSTANCE.errorReporter.reportException("AdMobClearcutLogger.modify", e);
                }
            }
        }
        VersionInfoParcel versionInfo = (VersionInfoParcel) uploader.versionInfo;
        MessageBuilder versionBuilder = ClientVersionInfo.newBuilder();
        int buddyApkVersion = versionInfo.buddyApkVersion;
        versionBuilder.copyOnWrite();
        ClientVersionInfo.setBuddyApkVersion((ClientVersionInfo) versionBuilder.instance, buddyApkVersion);
        int clientJarVersion = ((VersionInfoParcel) uploader.versionInfo).clientJarVersion;
        versionBuilder.copyOnWrite();
        ClientVersionInfo.setClientJarVersion((ClientVersionInfo) versionBuilder.instance, clientJarVersion);
        // Client type is 0 for a client jar and 2 otherwise.
        int clientType = true != ((VersionInfoParcel) uploader.versionInfo).isClientJar ? 2 : 0;
        versionBuilder.copyOnWrite();
        ClientVersionInfo.setClientType((ClientVersionInfo) versionBuilder.instance, clientType);
        ClientVersionInfo clientVersionInfo = (ClientVersionInfo) versionBuilder.build();
        ((ClearcutEventLogger) uploader.logger).log(new ClientInfoWrapper(11, clientVersionInfo));
        ((ClearcutEventLogger) uploader.logger).send(10004);
        // Runs after send returns: every signal row goes and the three counters are reset, while
        // last_successful_request_time keeps its value for the next batch.
        database.delete("offline_signal_contents", null, null);
        OfflineStatistics.resetStatistic(database, "failed_requests");
        OfflineStatistics.resetStatistic(database, "total_requests");
        OfflineStatistics.resetStatistic(database, "completed_requests");
        return null;
    }

    /**
     * o is the connected client and o1 the callback to complete.
     */
    public void accept(Object o, Object o1) {
        AdSignalsGenerator generator = (AdSignalsGenerator) this.target;
        int flagValue = this.flag ? 1 : 0;
        com.google.android.gms.common.internal.BaseGmsClient client = (ServiceClient) o;
        SignalsCallback callback = (SignalsCallback) o1;
        DebugLogger debugLogger = AdSignalsGenerator.LOGGER;
        ComplianceOptions options = ComplianceOptions.newBuilder(client.d).a();
        BaseBinderProxy proxy = (ServiceProxy) client.u();
        double scale = generator.scale;
        int enabled = generator.enabled ? 1 : 0;
        ApiMetadata metadata = ApiMetadata.fromComplianceOptions(options);
        Parcel parcel = proxy.obtainParcel();
        int marker = ParcelHelper.MARKER;
        // The write order flag, scale, enabled, metadata is the layout of the parcel sent with
        // transaction code 8; flag and enabled go as ints 1 or 0.
        parcel.writeInt(flagValue);
        parcel.writeDouble(scale);
        parcel.writeInt(enabled);
        ParcelHelper.writeParcelable(parcel, metadata);
        proxy.transact(parcel, 8);
        // The callback completes with null once transact returns; if transact throws, this line is
        // skipped and the exception propagates.
        callback.setResult(null);
    }

    /**
     * A true flag returns without submitting anything.
     */
    public void loadAd(AdLoadParams params) {
        if (flag) {
            int marker = ErrorCodes.MARKER;
            return;
        }
        // Any Throwable from submit, errors included, is caught and dropped, so the caller never
        // learns that the request failed.
        try {
            ((ResponseSource) target).submit(new AdRequestInfo(null, params, AdPolicy.DEFAULT), new NoOpCallback(15));
            return;
        } catch (Throwable e) {
            int marker = ErrorCodes.MARKER;
            return;
        }
    }

    /**
     * The three factories differ only in the boxed value and the tag passed to ParamValue: 0 for
     * long, 1 for boolean, 3 for string; each passes this as owner.
     */
    public ParamValue newLongValue(long l, String s) {
        Long value = l;
        Object sentinel = ParamValue.SENTINEL;
        return new ParamValue(this, s, value, 0);
    }

    public ParamValue newBooleanValue(String s, boolean z) {
        Boolean value = z;
        Object sentinel = ParamValue.SENTINEL;
        return new ParamValue(this, s, value, 1);
    }

    public ParamValue newStringValue(String s, String s1) {
        Object sentinel = ParamValue.SENTINEL;
        return new ParamValue(this, s, s1, 3);
    }

    public void onBundleReceived(Object o) {
        SignalFetcher fetcher = (SignalFetcher) this.target;
        SignalResult result = (SignalResult) o;
        // A cancelled fetch returns before anything is read, leaving fetcher.status as it was.
        if (((SignalState) (StateSource) fetcher.state).isCancelled()) {
            return;
        }
        Bundle bundle = result.bundle;
        Object adTypes = bundle.get("ad_types");
        List list;
        // ad_types may be a List or a String array; any other value, absence included, gives an
        // empty list. Non-string entries are dropped, so a List of "banner", 5 and "video" yields
        // "banner" and "video".
        adTypeList: {
            List source;
            if (adTypes instanceof List) {
                source = (List) adTypes;
            } else {
                if (!(adTypes instanceof String[])) {
                    list = Collections.EMPTY_LIST;
                    break adTypeList;
                }
                source = Arrays.asList((String[]) adTypes);
            }
            ArrayList strings = new ArrayList<>(source.size());
            for (Object item : source) {
                if (item instanceof String) {
                    strings.add((String) item);
                }
            }
            list = Collections.unmodifiableList(strings);
        }
        // Unknown names map to AD_FORMAT_TYPE_UNSPECIFIED instead of being skipped, so "video"
        // above still adds one entry, giving BANNER then UNSPECIFIED.
        ArrayList formats = new ArrayList<>();
        for (String s : (List<String>) list) {
            AdFormat2 format;
            switch (s) {
                case "banner":
                    format = AdFormat2.BANNER;
                    break;
                case "native":
                    format = AdFormat2.NATIVE_APP_INSTALL;
                    break;
                case "rewarded":
                    format = AdFormat2.REWARD_BASED_VIDEO_AD;
                    break;
                case "interstitial":
                    format = AdFormat2.INTERSTITIAL;
                    break;
                default:
                    format = AdFormat2.AD_FORMAT_TYPE_UNSPECIFIED;
                    break;
            }
            formats.add(format);
        }
        // The state is read from the nested device then network bundles, defaulting to -1, and a
        // code missing from networkStates falls back to UNSPECIFIED.
        int activeNetworkState = BundleUtils.getBundle(BundleUtils.getBundle(bundle, "device"), "network")
                .getInt("active_network_state", -1);
        NetworkState networkState = (NetworkState) SignalFetcher.networkStates.get(activeNetworkState,
                NetworkState.UNSPECIFIED);
        MessageBuilder builder = SignalInfo.newBuilder();
        // cnt defaults to -2 when absent, which lands in the last branch below: status 1 and
        // connection type 1.
        int cnt = bundle.getInt("cnt", -2);
        int gnt = bundle.getInt("gnt", 0);
        int networkType = 2;
        // cnt -1 sets status 2 and leaves both connection and network type unset; any other cnt
        // sets status 1 and both fields.
        if (cnt == -1) {
            fetcher.status = 2;
        } else {
            fetcher.status = 1;
            // cnt 0 gives connection type 2, cnt 1 gives 3, and any other value gives 1.
            if (cnt != 0) {
                if (cnt != 1) {
                    builder.copyOnWrite();
                    SignalInfo.setConnectionType((SignalInfo) builder.instance, 1);
                } else {
                    builder.copyOnWrite();
                    SignalInfo.setConnectionType((SignalInfo) builder.instance, 3);
                }
            } else {
                builder.copyOnWrite();
                SignalInfo.setConnectionType((SignalInfo) builder.instance, 2);
            }
            // The first group of gnt values keeps network type 2, the second gives 3, 13 gives 4,
            // and anything else, including the default 0, gives 1.
            switch (gnt) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    networkType = 3;
                    break;
                case 13:
                    networkType = 4;
                    break;
                default:
                    networkType = 1;
                    break;
            }
            builder.copyOnWrite();
            SignalInfo.setNetworkType((SignalInfo) builder.instance, networkType);
        }
        SignalInfo signalInfo = (SignalInfo) builder.build();
        boolean flagValue = this.flag;
        // The work continues on the fetcher's executor, not on this callback's thread.
        HttpCall httpCall = new HttpCall(this, flagValue, formats, signalInfo, networkState);
        ((SignalExecutor) fetcher.executor).execute(httpCall);
    }

    /**
     * A failed bundle is only logged; nothing is retried and fetcher.status is not changed.
     */
    public void onBundleFailed(Throwable e) {
        HashUtil.log("Failed to get signals bundle");
    }
}
