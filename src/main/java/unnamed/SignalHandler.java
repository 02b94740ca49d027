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
 * One handler type serves several callback interfaces. Each entry point casts target to its own
 * type, so a handler must only be used through the method that matches how it was built.
 */
public final class SignalHandler implements DatabaseFunction, ClientCall, FutureListener, StateObserver {
    // Selects which list fragment accept2 handles.
    public final int kind;
    /**
     * Cast per entry point: OfflineSignalUploader in apply, AdSignalsGenerator in accept,
     * ResponseSource in loadAd, SignalFetcher in onBundleReceived, and a fragment in accept2.
     */
    public Object target;
    /**
     * In apply it selects delete-only mode, in loadAd it skips the submit, and in accept and
     * onBundleReceived it is forwarded as data. In accept2 it becomes true once the first state
     * has been handled.
     */
    public boolean flag;

    public SignalHandler() {
        kind = 7;
    }

    @Override
    public Object apply(Object o) {
        OfflineSignalUploader uploader = (OfflineSignalUploader) this.target;
        boolean deleteOnly = this.flag;
        SQLiteDatabase database = (SQLiteDatabase) o;
        // With flag set, the whole OfflineUpload.db file is deleted through the context and the
        // passed-in database is not read, so nothing is uploaded.
        if (deleteOnly) {
            ((Context) uploader.context).deleteDatabase("OfflineUpload.db");
            return null;
        }
        ArrayList signals = new ArrayList<>();
        Cursor cursor = database.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null,
                null, null, null);
        // A row whose blob fails to parse is logged and skipped, so one bad row does not stop the
        // batch. An empty table gives a batch with no signals that is still logged and sent.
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
        // Each setter writes to builder.instance, so copyOnWrite must come before every setter
        // call. Dropping one would write into an instance the builder may share.
        builder.copyOnWrite();
        OfflineSignalBatch.setPackageName((OfflineSignalBatch) builder.instance, packageName);
        String model = Build.MODEL;
        builder.copyOnWrite();
        OfflineSignalBatch.setDeviceModel((OfflineSignalBatch) builder.instance);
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
        // getClass() throws NullPointerException when clock is unset. The timestamp itself comes
        // from System.currentTimeMillis().
        AppGlobals.INSTANCE.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        builder.copyOnWrite();
        OfflineSignalBatch.setTimestamp((OfflineSignalBatch) builder.instance, currentTimeMillis);
        // The batch already holds the stored last_successful_request_time read here, so it carries
        // the value from before this run; the newer time found in the signals below is only
        // written to the table after the batch is built.
        Cursor statisticCursor = OfflineStatistics.queryStatistic(database, 2);
        long lastSuccessfulRequestTime;
        // A missing statistic row gives 0. When there are several rows, only the first is read.
        if (statisticCursor.getCount() > 0) {
            statisticCursor.moveToNext();
            lastSuccessfulRequestTime = statisticCursor.getLong(statisticCursor.getColumnIndexOrThrow("value"));
        } else {
            lastSuccessfulRequestTime = 0L;
        }
        statisticCursor.close();
        builder.copyOnWrite();
        OfflineSignalBatch.setLastSuccessfulRequestTime((OfflineSignalBatch) builder.instance, lastSuccessfulRequestTime);
        OfflineSignalBatch batch = (OfflineSignalBatch) builder.build();
        int size = signals.size();
        long latestSuccessTime = 0L;
        for (int index = 0; index < size; index++) {
            OfflineSignal signal = (OfflineSignal) signals.get(index);
            if (signal.getRequestStatus() == 2 && signal.getTimestampMillis() > latestSuccessTime) {
                latestSuccessTime = signal.getTimestampMillis();
            }
        }
        // Zero means no loaded signal had request status 2, so the stored time is left as it was.
        // Example: status-2 signals at 100 and 250 plus a status-1 signal at 300 store 250.
        if (latestSuccessTime != 0L) {
            ContentValues values = new ContentValues();
            values.put("value", Long.valueOf(latestSuccessTime));
            database.update("offline_signal_statistics", values, "statistic_name = 'last_successful_request_time'",
                    null);
        }
        ClearcutEventLogger logger = (ClearcutEventLogger) uploader.logger;
        // The event builder is changed under the logger's lock, and only while logging is enabled.
        // A NullPointerException is reported and not rethrown, so the version info is still logged
        // and sent.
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
        // isClientJar true gives client type 0; false gives 2.
        int clientType = true != ((VersionInfoParcel) uploader.versionInfo).isClientJar ? 2 : 0;
        versionBuilder.copyOnWrite();
        ClientVersionInfo.setClientType((ClientVersionInfo) versionBuilder.instance, clientType);
        ClientVersionInfo clientVersionInfo = (ClientVersionInfo) versionBuilder.build();
        ((ClearcutEventLogger) uploader.logger).log(new ClientInfoWrapper(11, clientVersionInfo));
        ((ClearcutEventLogger) uploader.logger).send(10004);
        // Rows and counters are cleared only after log and send return, so an exception thrown
        // earlier leaves the stored signals and counts for the next run. The
        // last_successful_request_time row is not reset here; it keeps the value updated above.
        database.delete("offline_signal_contents", null, null);
        OfflineStatistics.resetStatistic(database, "failed_requests");
        OfflineStatistics.resetStatistic(database, "total_requests");
        OfflineStatistics.resetStatistic(database, "completed_requests");
        return null;
    }

    @Override
    public void accept(Object o, Object o1) {
        AdSignalsGenerator generator = (AdSignalsGenerator) this.target;
        // Booleans go into the parcel as 1 or 0 ints.
        int flagValue = this.flag ? 1 : 0;
        com.google.android.gms.common.internal.BaseGmsClient client = (ServiceClient) o;
        SignalsCallback callback = (SignalsCallback) o1;
        DebugLogger debugLogger = AdSignalsGenerator.LOGGER;
        ComplianceOptions options = ComplianceOptions.newBuilder(client.d).a();
        BaseBinderProxy proxy = (ServiceProxy) client.u();
        double scale = generator.scale;
        int enabled = generator.enabled ? 1 : 0;
        ApiMetadata metadata = ApiMetadata.fromComplianceOptions(options);
        // Parcel fields are read back in the order they are written: flag as int, scale as double,
        // enabled as int, then the metadata. Reordering or adding writes changes what the other
        // side of transaction 8 reads.
        Parcel parcel = proxy.obtainParcel();
        int marker = ParcelHelper.MARKER;
        parcel.writeInt(flagValue);
        parcel.writeDouble(scale);
        parcel.writeInt(enabled);
        ParcelHelper.writeParcelable(parcel, metadata);
        proxy.transact(parcel, 8);
        // The callback completes with null right after transact returns, without reading any
        // reply.
        callback.setResult(null);
    }

    public void loadAd(AdLoadParams params) {
        // With flag set, no request is submitted.
        if (flag) {
            int marker = ErrorCodes.MARKER;
            return;
        }
        // Any Throwable from submit is swallowed, so a failed submission returns just like a
        // successful one.
        try {
            ((ResponseSource) target).submit(new AdRequestInfo(null, params, AdPolicy.DEFAULT), new NoOpCallback(15));
            return;
        } catch (Throwable e) {
            int marker = ErrorCodes.MARKER;
            return;
        }
    }

    /**
     * The last ParamValue argument tags the value kind: 0 for long here, 1 for boolean, 3 for
     * string.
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

    @Override
    public void onBundleReceived(Object o) {
        SignalFetcher fetcher = (SignalFetcher) this.target;
        SignalResult result = (SignalResult) o;
        // A cancelled fetch returns before the bundle is read, so no HttpCall is queued.
        if (((SignalState) (StateSource) fetcher.state).isCancelled()) {
            return;
        }
        Bundle bundle = result.bundle;
        Object adTypes = bundle.get("ad_types");
        List list;
        adTypeList: {
            List source;
            if (adTypes instanceof List) {
                source = (List) adTypes;
            } else {
                // "ad_types" may arrive as a List or a String[]. Any other type, or no value,
                // gives an empty list and so an empty formats list.
                if (!(adTypes instanceof String[])) {
                    list = Collections.EMPTY_LIST;
                    break adTypeList;
                }
                source = Arrays.asList((String[]) adTypes);
            }
            ArrayList strings = new ArrayList<>(source.size());
            // Non-String entries are dropped. Example: ["banner", 5, "video"] becomes ["banner",
            // "video"].
            for (Object item : source) {
                if (item instanceof String) {
                    strings.add((String) item);
                }
            }
            list = Collections.unmodifiableList(strings);
        }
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
                // Unknown names still add AD_FORMAT_TYPE_UNSPECIFIED, so formats has one entry for
                // each string kept above. Example: ["banner", "video"] gives [BANNER,
                // AD_FORMAT_TYPE_UNSPECIFIED].
                default:
                    format = AdFormat2.AD_FORMAT_TYPE_UNSPECIFIED;
                    break;
            }
            formats.add(format);
        }
        // A missing "active_network_state" reads as -1. A key with no entry in networkStates falls
        // back to NetworkState.UNSPECIFIED.
        int activeNetworkState = BundleUtils.getBundle(BundleUtils.getBundle(bundle, "device"), "network")
                .getInt("active_network_state", -1);
        NetworkState networkState = (NetworkState) SignalFetcher.networkStates.get(activeNetworkState,
                NetworkState.UNSPECIFIED);
        MessageBuilder builder = SignalInfo.newBuilder();
        int cnt = bundle.getInt("cnt", -2);
        int gnt = bundle.getInt("gnt", 0);
        int networkType = 2;
        // A cnt of -1 sets status 2 and leaves both connection type and network type unset on
        // SignalInfo. An absent "cnt" reads as -2, which takes the last branch: status 1 and
        // connection type 1.
        if (cnt == -1) {
            fetcher.status = 2;
        } else {
            fetcher.status = 1;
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
            // networkType starts at 2, so the first group of gnt values keeps 2. The second group
            // gives 3, 13 gives 4, and anything else, including a missing "gnt" read as 0, gives
            // 1.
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
        // This handler's flag is passed into the HttpCall unchanged.
        HttpCall httpCall = new HttpCall(this, flagValue, formats, signalInfo, networkState);
        ((SignalExecutor) fetcher.executor).execute(httpCall);
    }

    @Override
    public void onBundleFailed(Throwable e) {
        // Only logs. No HttpCall is queued for a failed bundle, and fetcher.status is left
        // unchanged.
        HashUtil.log("Failed to get signals bundle");
    }

    @Override
    public void accept2(Object o) {
        // kind 0 to 4 select the comments, video album, video albums, video list and history
        // fragments. Any other value casts target to PostListFragment.
        switch (kind) {
            case 0:
                {
                    LoadState state = (LoadState) o;
                    // A null state, a fragment without an adapter, a false B() or a null n() drops
                    // the state and leaves flag unchanged.
                    if (state != null) {
                        CommentsFragment fragment = (CommentsFragment) this.target;
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((CommentsFragment) this.target).n();
                            if (context != null) {
                                int event = state.event;
                                if (event != 1) {
                                    if (event == 2) {
                                        // flag is still false only for the first state handled. If
                                        // that state is event 2, the list is empty and endContent
                                        // is false, the state is not rendered; load(0) runs once
                                        // instead.
                                        if (!flag && !((CommentsFragment) this.target).viewModel.dataState.endContent
                                                && ((CommentsFragment) this.target).viewModel.isEmpty()) {
                                            ((CommentsFragment) this.target).viewModel.load(0);
                                        } else {
                                            // A positive type stops the scroll and resets the
                                            // scroll listener before the items are replaced.
                                            int type = state.type;
                                            if (type > 0) {
                                                ((CommentsFragment) this.target).commentsList.stopScroll();
                                                ((CommentsFragment) this.target).scrollListener.reset();
                                            }
                                            CommentsFragment current = (CommentsFragment) this.target;
                                            current.adapter.updateItems(current.viewModel.getItems(),
                                                    ((CommentsFragment) this.target).commentsList, type);
                                            if (((CommentsFragment) this.target).viewModel.isEmpty()) {
                                                if (((CommentsFragment) this.target).viewModel.hasError()) {
                                                    CommentsFragment owner = (CommentsFragment) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    ListViewModel viewModel = owner.viewModel;
                                                    // The error is cleared before it is shown, so each
                                                    // error is displayed once. On an empty list it goes
                                                    // into the state view instead of AppUtils.showError.
                                                    Object error = viewModel.error;
                                                    viewModel.error = null;
                                                    stateView.showMessage(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    CommentsFragment owner = (CommentsFragment) this.target;
                                                    owner.stateView.showMessage(owner.w(StringResources.no_comments));
                                                }
                                            } else if (((CommentsFragment) this.target).viewModel.hasError()) {
                                                ListViewModel viewModel = ((CommentsFragment) this.target).viewModel;
                                                Object error = viewModel.error;
                                                viewModel.error = null;
                                                AppUtils.showError(context, error);
                                                // With items on screen and more content left,
                                                // retryPending is set so the scroll listener can try
                                                // the failed page again.
                                                if (!((CommentsFragment) this.target).viewModel.dataState.endContent) {
                                                    ((CommentsFragment) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((CommentsFragment) this.target).stateView.hide();
                                            }
                                            ((CommentsFragment) this.target).refreshLayout.setRefreshing(false);
                                            ((CommentsFragment) this.target).refreshLayout.setEnabled(true);
                                            ((CommentsFragment) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    // The event 1 branch turns off pull-to-refresh unless
                                    // refreshLayout.d is set. Type 1 clears the adapter and shows
                                    // loading. Otherwise the view-model items are restored only
                                    // when the adapter is empty.
                                    SwipeRefreshLayout refreshLayout = ((CommentsFragment) this.target).refreshLayout;
                                    if (!refreshLayout.isRefreshing()) {
                                        refreshLayout.setEnabled(false);
                                    }
                                    if (state.type == 1) {
                                        ((CommentsFragment) this.target).adapter.submitList(new ArrayList(), null);
                                        ((CommentsFragment) this.target).stateView.showLoading();
                                    } else if (((CommentsFragment) this.target).adapter.getCurrentList().isEmpty()) {
                                        if (!((CommentsFragment) this.target).viewModel.isEmpty()) {
                                            CommentsFragment current = (CommentsFragment) this.target;
                                            current.adapter.submitList(current.viewModel.getItems(), null);
                                        } else {
                                            ((CommentsFragment) this.target).stateView.showLoading();
                                        }
                                    }
                                }
                                // Set after any state that reaches this point, including an event
                                // other than 1 or 2 that renders nothing, so load(0) above never
                                // runs again for this handler.
                                flag = true;
                            }
                        }
                    }
                    return;
                }
            // Same flow as case 0 for VideoAlbumFragment, using adapter.setItems and recyclerView;
            // the empty message is no_videos.
            case 1:
                {
                    LoadState state = (LoadState) o;
                    if (state != null) {
                        VideoAlbumFragment fragment = (VideoAlbumFragment) this.target;
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((VideoAlbumFragment) this.target).n();
                            if (context != null) {
                                int event = state.event;
                                if (event != 1) {
                                    if (event == 2) {
                                        if (!flag && !((VideoAlbumFragment) this.target).viewModel.dataState.endContent
                                                && ((VideoAlbumFragment) this.target).viewModel.isEmpty()) {
                                            ((VideoAlbumFragment) this.target).viewModel.load(0);
                                        } else {
                                            int type = state.type;
                                            if (type > 0) {
                                                ((VideoAlbumFragment) this.target).recyclerView.stopScroll();
                                                ((VideoAlbumFragment) this.target).scrollListener.reset();
                                            }
                                            VideoAlbumFragment current = (VideoAlbumFragment) this.target;
                                            current.adapter.setItems(current.viewModel.getItems(),
                                                    ((VideoAlbumFragment) this.target).recyclerView, type);
                                            if (((VideoAlbumFragment) this.target).viewModel.isEmpty()) {
                                                if (((VideoAlbumFragment) this.target).viewModel.hasError()) {
                                                    VideoAlbumFragment owner = (VideoAlbumFragment) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    ListViewModel viewModel = owner.viewModel;
                                                    Object error = viewModel.error;
                                                    viewModel.error = null;
                                                    stateView.showMessage(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    VideoAlbumFragment owner = (VideoAlbumFragment) this.target;
                                                    owner.stateView.showMessage(owner.w(StringResources.no_videos));
                                                }
                                            } else if (((VideoAlbumFragment) this.target).viewModel.hasError()) {
                                                ListViewModel viewModel = ((VideoAlbumFragment) this.target).viewModel;
                                                Object error = viewModel.error;
                                                viewModel.error = null;
                                                AppUtils.showError(context, error);
                                                if (!((VideoAlbumFragment) this.target).viewModel.dataState.endContent) {
                                                    ((VideoAlbumFragment) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((VideoAlbumFragment) this.target).stateView.hide();
                                            }
                                            ((VideoAlbumFragment) this.target).refreshLayout.setRefreshing(false);
                                            ((VideoAlbumFragment) this.target).refreshLayout.setEnabled(true);
                                            ((VideoAlbumFragment) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    SwipeRefreshLayout refreshLayout = ((VideoAlbumFragment) this.target).refreshLayout;
                                    if (!refreshLayout.isRefreshing()) {
                                        refreshLayout.setEnabled(false);
                                    }
                                    if (state.type == 1) {
                                        ((VideoAlbumFragment) this.target).adapter.submitList(new ArrayList(), null);
                                        ((VideoAlbumFragment) this.target).stateView.showLoading();
                                    } else if (((VideoAlbumFragment) this.target).adapter.getCurrentList().isEmpty()) {
                                        if (!((VideoAlbumFragment) this.target).viewModel.isEmpty()) {
                                            VideoAlbumFragment current = (VideoAlbumFragment) this.target;
                                            current.adapter.submitList(current.viewModel.getItems(), null);
                                        } else {
                                            ((VideoAlbumFragment) this.target).stateView.showLoading();
                                        }
                                    }
                                }
                                flag = true;
                            }
                        }
                    }
                    return;
                }
            // Same flow as case 0 for VideoAlbumsFragment2, whose refresh layout field is
            // swipeRefresh; the empty message is no_albums.
            case 2:
                {
                    LoadState state = (LoadState) o;
                    if (state != null) {
                        VideoAlbumsFragment2 fragment = (VideoAlbumsFragment2) this.target;
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((VideoAlbumsFragment2) this.target).n();
                            if (context != null) {
                                int event = state.event;
                                if (event != 1) {
                                    if (event == 2) {
                                        if (!flag && !((VideoAlbumsFragment2) this.target).viewModel.dataState.endContent
                                                && ((VideoAlbumsFragment2) this.target).viewModel.isEmpty()) {
                                            ((VideoAlbumsFragment2) this.target).viewModel.load(0);
                                        } else {
                                            int type = state.type;
                                            if (type > 0) {
                                                ((VideoAlbumsFragment2) this.target).recyclerView.stopScroll();
                                                ((VideoAlbumsFragment2) this.target).scrollListener.reset();
                                            }
                                            VideoAlbumsFragment2 current = (VideoAlbumsFragment2) this.target;
                                            current.adapter.setItems(current.viewModel.getItems(),
                                                    ((VideoAlbumsFragment2) this.target).recyclerView, type);
                                            if (((VideoAlbumsFragment2) this.target).viewModel.isEmpty()) {
                                                if (((VideoAlbumsFragment2) this.target).viewModel.hasError()) {
                                                    VideoAlbumsFragment2 owner = (VideoAlbumsFragment2) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    ListViewModel viewModel = owner.viewModel;
                                                    Object error = viewModel.error;
                                                    viewModel.error = null;
                                                    stateView.showMessage(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    VideoAlbumsFragment2 owner = (VideoAlbumsFragment2) this.target;
                                                    owner.stateView.showMessage(owner.w(StringResources.no_albums));
                                                }
                                            } else if (((VideoAlbumsFragment2) this.target).viewModel.hasError()) {
                                                ListViewModel viewModel = ((VideoAlbumsFragment2) this.target).viewModel;
                                                Object error = viewModel.error;
                                                viewModel.error = null;
                                                AppUtils.showError(context, error);
                                                if (!((VideoAlbumsFragment2) this.target).viewModel.dataState.endContent) {
                                                    ((VideoAlbumsFragment2) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((VideoAlbumsFragment2) this.target).stateView.hide();
                                            }
                                            ((VideoAlbumsFragment2) this.target).swipeRefresh.setRefreshing(false);
                                            ((VideoAlbumsFragment2) this.target).swipeRefresh.setEnabled(true);
                                            ((VideoAlbumsFragment2) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    SwipeRefreshLayout swipeRefresh = ((VideoAlbumsFragment2) this.target).swipeRefresh;
                                    if (!swipeRefresh.isRefreshing()) {
                                        swipeRefresh.setEnabled(false);
                                    }
                                    if (state.type == 1) {
                                        ((VideoAlbumsFragment2) this.target).adapter.submitList(new ArrayList(), null);
                                        ((VideoAlbumsFragment2) this.target).stateView.showLoading();
                                    } else if (((VideoAlbumsFragment2) this.target).adapter.getCurrentList().isEmpty()) {
                                        if (!((VideoAlbumsFragment2) this.target).viewModel.isEmpty()) {
                                            VideoAlbumsFragment2 current = (VideoAlbumsFragment2) this.target;
                                            current.adapter.submitList(current.viewModel.getItems(), null);
                                        } else {
                                            ((VideoAlbumsFragment2) this.target).stateView.showLoading();
                                        }
                                    }
                                }
                                flag = true;
                            }
                        }
                    }
                    return;
                }
            // Same flow as case 0 for VideoListFragment; the empty message is no_videos.
            case 3:
                {
                    LoadState state = (LoadState) o;
                    if (state != null) {
                        VideoListFragment fragment = (VideoListFragment) this.target;
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((VideoListFragment) this.target).n();
                            if (context != null) {
                                int event = state.event;
                                if (event != 1) {
                                    if (event == 2) {
                                        if (!flag && !((VideoListFragment) this.target).viewModel.dataState.endContent
                                                && ((VideoListFragment) this.target).viewModel.isEmpty()) {
                                            ((VideoListFragment) this.target).viewModel.load(0);
                                        } else {
                                            int type = state.type;
                                            if (type > 0) {
                                                ((VideoListFragment) this.target).recyclerView.stopScroll();
                                                ((VideoListFragment) this.target).scrollListener.reset();
                                            }
                                            VideoListFragment current = (VideoListFragment) this.target;
                                            current.adapter.setItems(current.viewModel.getItems(),
                                                    ((VideoListFragment) this.target).recyclerView, type);
                                            if (((VideoListFragment) this.target).viewModel.isEmpty()) {
                                                if (((VideoListFragment) this.target).viewModel.hasError()) {
                                                    VideoListFragment owner = (VideoListFragment) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    ListViewModel viewModel = owner.viewModel;
                                                    Object error = viewModel.error;
                                                    viewModel.error = null;
                                                    stateView.showMessage(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    VideoListFragment owner = (VideoListFragment) this.target;
                                                    owner.stateView.showMessage(owner.w(StringResources.no_videos));
                                                }
                                            } else if (((VideoListFragment) this.target).viewModel.hasError()) {
                                                ListViewModel viewModel = ((VideoListFragment) this.target).viewModel;
                                                Object error = viewModel.error;
                                                viewModel.error = null;
                                                AppUtils.showError(context, error);
                                                if (!((VideoListFragment) this.target).viewModel.dataState.endContent) {
                                                    ((VideoListFragment) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((VideoListFragment) this.target).stateView.hide();
                                            }
                                            ((VideoListFragment) this.target).refreshLayout.setRefreshing(false);
                                            ((VideoListFragment) this.target).refreshLayout.setEnabled(true);
                                            ((VideoListFragment) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    SwipeRefreshLayout refreshLayout = ((VideoListFragment) this.target).refreshLayout;
                                    if (!refreshLayout.isRefreshing()) {
                                        refreshLayout.setEnabled(false);
                                    }
                                    if (state.type == 1) {
                                        ((VideoListFragment) this.target).adapter.submitList(new ArrayList(), null);
                                        ((VideoListFragment) this.target).stateView.showLoading();
                                    } else if (((VideoListFragment) this.target).adapter.getCurrentList().isEmpty()) {
                                        if (!((VideoListFragment) this.target).viewModel.isEmpty()) {
                                            VideoListFragment current = (VideoListFragment) this.target;
                                            current.adapter.submitList(current.viewModel.getItems(), null);
                                        } else {
                                            ((VideoListFragment) this.target).stateView.showLoading();
                                        }
                                    }
                                }
                                flag = true;
                            }
                        }
                    }
                    return;
                }
            // Same flow as case 0 for VideoHistoryFragment; the empty message is no_history.
            case 4:
                {
                    LoadState state = (LoadState) o;
                    if (state != null) {
                        VideoHistoryFragment fragment = (VideoHistoryFragment) this.target;
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((VideoHistoryFragment) this.target).n();
                            if (context != null) {
                                int event = state.event;
                                if (event != 1) {
                                    if (event == 2) {
                                        if (!flag && !((VideoHistoryFragment) this.target).viewModel.dataState.endContent
                                                && ((VideoHistoryFragment) this.target).viewModel.isEmpty()) {
                                            ((VideoHistoryFragment) this.target).viewModel.load(0);
                                        } else {
                                            int type = state.type;
                                            if (type > 0) {
                                                ((VideoHistoryFragment) this.target).recyclerView.stopScroll();
                                                ((VideoHistoryFragment) this.target).scrollListener.reset();
                                            }
                                            VideoHistoryFragment current = (VideoHistoryFragment) this.target;
                                            current.adapter.setItems(current.viewModel.getItems(),
                                                    ((VideoHistoryFragment) this.target).recyclerView, type);
                                            if (((VideoHistoryFragment) this.target).viewModel.isEmpty()) {
                                                if (((VideoHistoryFragment) this.target).viewModel.hasError()) {
                                                    VideoHistoryFragment owner = (VideoHistoryFragment) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    ListViewModel viewModel = owner.viewModel;
                                                    Object error = viewModel.error;
                                                    viewModel.error = null;
                                                    stateView.showMessage(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    VideoHistoryFragment owner = (VideoHistoryFragment) this.target;
                                                    owner.stateView.showMessage(owner.w(StringResources.no_history));
                                                }
                                            } else if (((VideoHistoryFragment) this.target).viewModel.hasError()) {
                                                ListViewModel viewModel = ((VideoHistoryFragment) this.target).viewModel;
                                                Object error = viewModel.error;
                                                viewModel.error = null;
                                                AppUtils.showError(context, error);
                                                if (!((VideoHistoryFragment) this.target).viewModel.dataState.endContent) {
                                                    ((VideoHistoryFragment) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((VideoHistoryFragment) this.target).stateView.hide();
                                            }
                                            ((VideoHistoryFragment) this.target).refreshLayout.setRefreshing(false);
                                            ((VideoHistoryFragment) this.target).refreshLayout.setEnabled(true);
                                            ((VideoHistoryFragment) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    SwipeRefreshLayout refreshLayout = ((VideoHistoryFragment) this.target).refreshLayout;
                                    if (!refreshLayout.isRefreshing()) {
                                        refreshLayout.setEnabled(false);
                                    }
                                    if (state.type == 1) {
                                        ((VideoHistoryFragment) this.target).adapter.submitList(new ArrayList(), null);
                                        ((VideoHistoryFragment) this.target).stateView.showLoading();
                                    } else if (((VideoHistoryFragment) this.target).adapter.getCurrentList().isEmpty()) {
                                        if (!((VideoHistoryFragment) this.target).viewModel.isEmpty()) {
                                            VideoHistoryFragment current = (VideoHistoryFragment) this.target;
                                            current.adapter.submitList(current.viewModel.getItems(), null);
                                        } else {
                                            ((VideoHistoryFragment) this.target).stateView.showLoading();
                                        }
                                    }
                                }
                                flag = true;
                            }
                        }
                    }
                    return;
                }
            // Same flow as case 0 for PostListFragment, using updateItems like the comments case;
            // the empty message is no_posts.
            default:
                {
                    LoadState state = (LoadState) o;
                    if (state != null) {
                        PostListFragment fragment = (PostListFragment) this.target;
                        if (fragment.adapter != null && fragment.isAdded()) {
                            Context context = ((PostListFragment) this.target).n();
                            if (context != null) {
                                int event = state.event;
                                if (event != 1) {
                                    if (event == 2) {
                                        if (!flag && !((PostListFragment) this.target).viewModel.dataState.endContent
                                                && ((PostListFragment) this.target).viewModel.isEmpty()) {
                                            ((PostListFragment) this.target).viewModel.load(0);
                                        } else {
                                            int type = state.type;
                                            if (type > 0) {
                                                ((PostListFragment) this.target).recyclerView.stopScroll();
                                                ((PostListFragment) this.target).scrollListener.reset();
                                            }
                                            PostListFragment current = (PostListFragment) this.target;
                                            current.adapter.updateItems(current.viewModel.getItems(),
                                                    ((PostListFragment) this.target).recyclerView, type);
                                            if (((PostListFragment) this.target).viewModel.isEmpty()) {
                                                if (((PostListFragment) this.target).viewModel.hasError()) {
                                                    PostListFragment owner = (PostListFragment) this.target;
                                                    AdapterStateView stateView = owner.stateView;
                                                    ListViewModel viewModel = owner.viewModel;
                                                    Object error = viewModel.error;
                                                    viewModel.error = null;
                                                    stateView.showMessage(AppUtils.getErrorMessage(context, error));
                                                } else {
                                                    PostListFragment owner = (PostListFragment) this.target;
                                                    owner.stateView.showMessage(owner.w(StringResources.no_posts));
                                                }
                                            } else if (((PostListFragment) this.target).viewModel.hasError()) {
                                                ListViewModel viewModel = ((PostListFragment) this.target).viewModel;
                                                Object error = viewModel.error;
                                                viewModel.error = null;
                                                AppUtils.showError(context, error);
                                                if (!((PostListFragment) this.target).viewModel.dataState.endContent) {
                                                    ((PostListFragment) this.target).scrollListener.pendingLoad = true;
                                                }
                                            } else {
                                                ((PostListFragment) this.target).stateView.hide();
                                            }
                                            ((PostListFragment) this.target).refreshLayout.setRefreshing(false);
                                            ((PostListFragment) this.target).refreshLayout.setEnabled(true);
                                            ((PostListFragment) this.target).scrollListener.finishLoading();
                                        }
                                    }
                                } else {
                                    SwipeRefreshLayout refreshLayout = ((PostListFragment) this.target).refreshLayout;
                                    if (!refreshLayout.isRefreshing()) {
                                        refreshLayout.setEnabled(false);
                                    }
                                    if (state.type == 1) {
                                        ((PostListFragment) this.target).adapter.submitList(new ArrayList(), null);
                                        ((PostListFragment) this.target).stateView.showLoading();
                                    } else if (((PostListFragment) this.target).adapter.getCurrentList().isEmpty()) {
                                        if (!((PostListFragment) this.target).viewModel.isEmpty()) {
                                            PostListFragment current = (PostListFragment) this.target;
                                            current.adapter.submitList(current.viewModel.getItems(), null);
                                        } else {
                                            ((PostListFragment) this.target).stateView.showLoading();
                                        }
                                    }
                                }
                                flag = true;
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * For accept2, kind selects the fragment type that target is cast to.
     */
    public SignalHandler(int kind, androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        target = fragment;
    }

    public SignalHandler(Uri uri, boolean flag, boolean z) {
        kind = 10;
        this.target = uri;
        this.flag = flag;
    }

    /**
     * kind, target and flag are stored as given. target must fit the entry point the handler is
     * used through.
     */
    public SignalHandler(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }
}
