package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;

import androidx.media3.session.legacy.MediaDescriptionCompat;

import com.vk.sdk.api.model.VKApiCommunityArray;
import com.vk.sdk.api.model.VKApiVideo;
import com.yandex.div.core.expression.local.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.evaluable.StoredValueProvider;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.groups.models.GroupsDBModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostDBModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoDBModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;

/**
 * One object stands in for many small callbacks. Each interface method reads its two captured
 * values from primary and secondary, and their runtime types depend on kind. Methods without a
 * switch ignore kind, so they only work when built with the matching pair.
 */
public final class ActionDispatcher
        implements
        ControllerTask, InstanceFactory, ValueConsumer, ListenerEvent, ExtractorSource, LoadCallback,
        TabTitlesLayoutView.OnScrollChangedListener,
        StoredValueProvider, FlagsListener, CancelListener, SessionCommandHandler, EventTarget, DatabaseFunction,
        GuardedWork, AlbumUpdater {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * This constructor always yields kind 17 and keeps only the stub and the extras. The command
     * is not stored.
     */
    public ActionDispatcher(LegacySessionStub stub, CustomCommand command, Bundle extras) {
        this.kind = 17;
        this.primary = stub;
        this.secondary = extras;
    }

    public ActionDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    @Override
    public void dispatch(ControllerHandle session) {
        switch (kind) {
            case 17:
                LegacySessionStub self = (LegacySessionStub) this.primary;
                Bundle bundle = (Bundle) this.secondary;
                SessionCore player = self.sessionImpl;
                if (bundle == null) {
                    bundle = Bundle.EMPTY;
                }
                player.handleCommand(session);
                return;
            default:
                // Removes only the first timeline window whose media id matches. If no window
                // matches, nothing is removed and nothing is logged.
                LegacySessionStub stub = (LegacySessionStub) this.primary;
                String mediaId = ((MediaDescriptionCompat) this.secondary).getMediaId();
                if (TextUtils.isEmpty(mediaId)) {
                    Logs.warn("onRemoveQueueItem(): Media ID shouldn't be null");

                } else {
                    WrappedPlayer v1Player = stub.sessionImpl.playerWrapper;
                    // The id can only be mapped to a window index through the timeline, so without
                    // command 17 only a warning is logged.
                    if (v1Player.isCommandAvailable(17)) {
                        MediaTimeline timeline = v1Player.getTimeline();
                        TimelineWindow window = new TimelineWindow();
                        for (int i = 0; i < timeline.windowCount(); i++) {
                            if (TextUtils.equals(
                                    timeline.getWindow(i, window, 0L).mediaItem.mediaId, mediaId)) {
                                v1Player.removeItem(i);
                                return;
                            }
                        }
                    } else {
                        Logs.warn(
                                "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                    }
                }
                return;
        }
    }

    @Override
    public void accept(Object object) {
        switch (kind) {
            case 19:
                SessionConnector self = (SessionConnector) this.primary;
                TrackParameters tracks = (TrackParameters) this.secondary;
                WrappedPlayer player = (WrappedPlayer) object;
                self.getClass();
                // Overrides are remapped onto the player's current track groups by group id. When
                // there are no overrides, the parameters are passed through unchanged.
                ReadOnlyMap trackGroups = tracks.overrides;
                if (!trackGroups.isEmpty()) {
                    TrackParametersBuilder builder = tracks.buildUpon().clearOverrides();
                    Iterator iterator = trackGroups.values().iterator();

                    while (iterator.hasNext()) {
                        TrackOverride group = (TrackOverride) iterator.next();
                        MediaTrackGroup mediaTrackGroup = group.group;

                        MediaTrackGroup replacementMediaTrackGroup
                                = (MediaTrackGroup) self.trackState.groupsById.get(mediaTrackGroup.id);

                        // The old override is kept when its group is gone or its track count
                        // changed, because the stored track indices may not fit a group of a
                        // different size.
                        if (replacementMediaTrackGroup == null
                                || group.group.trackCount != replacementMediaTrackGroup.trackCount) {
                            builder.addOverride(group);
                        } else {
                            builder.addOverride(new TrackOverride(replacementMediaTrackGroup, group.trackIndices));
                        }
                    }

                    tracks = builder.build();
                }

                player.setTrackParameters(tracks);
                return;

            case 20:
                SessionConnector connector = (SessionConnector) this.primary;
                ControllerHandle session = (ControllerHandle) this.secondary;
                WrappedPlayer playerArgument = (WrappedPlayer) object;
                SessionCore sessionCore = (SessionCore) connector.sessionRef.get();
                // A session that is gone or already released drops the action silently.
                if (sessionCore == null || sessionCore.isReleased()) return;
                sessionCore.handleAction(session, false);
                return;
            default:
                EventArgs holder = (EventArgs) this.primary;
                LoadInfo task = (LoadInfo) this.secondary;
                ((SourceEventsListener) object).onFormatChanged(holder.index, (PeriodId) holder.periodId, task);
        }
    }

    @Override
    public Object apply(Object obj) {
        LocalEventStore store = (LocalEventStore) primary;
        TransportTarget receiverService = (TransportTarget) secondary;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig config = store.config;

        // The receiver's own priority is loaded first and may fill the whole batch by itself.
        ArrayList eventsForReceiver = store.loadEvents(database, receiverService, config.batchSize);

        for (EventPriority priority : EventPriority.values()) {
            if (priority != receiverService.priority) {
                // Other priorities only top up what is left. For example, with batchSize 200 and
                // 150 events already loaded, the next priority may add at most 50. Once the batch
                // is full, the loop stops.
                int limit = config.batchSize - eventsForReceiver.size();

                if (limit > 0) {
                    eventsForReceiver.addAll(
                            store.loadEvents(
                                    database,
                                    receiverService.withPriority(priority),
                                    limit
                            )
                    );
                } else break;
            }
        }
        HashMap eventId = new HashMap();
        // All metadata comes from one query. For event ids 3, 7 and 9 the clause is "event_id IN
        // (3,7,9)".
        StringBuilder idsRepresentation = new StringBuilder("event_id IN (");
        for (int i = 0; i < eventsForReceiver.size(); i++) {
            idsRepresentation.append(((StoredEvent) eventsForReceiver.get(i)).id);
            if (i < eventsForReceiver.size() - 1) {
                idsRepresentation.append(',');
            }
        }
        idsRepresentation.append(')');
        Cursor cursor =
                database.query(
                        "event_metadata",
                        new String[]{"event_id", "name", "value"},
                        idsRepresentation.toString(),
                        null,
                        null,
                        null,
                        null);
        try {
            Cursor current = (Cursor) cursor;
            while (current.moveToNext()) {
                long rowEventId = current.getLong(0);
                // Metadata rows are grouped into one set per event id, so an event can carry
                // several entries.
                Set<MetadataEntry> set = (Set<MetadataEntry>) eventId.get(rowEventId);
                if (set == null) {
                    set = new HashSet<MetadataEntry>();
                    eventId.put(rowEventId, set);
                }
                set.add(new MetadataEntry(current.getString(1), current.getString(2)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }

        for (ListIterator<StoredEvent> listIterator = eventsForReceiver.listIterator();
             listIterator.hasNext(); ) {
            StoredEvent event = listIterator.next();
            long storedId = event.id;
            // Events without metadata rows are kept as loaded.
            if (!eventId.containsKey(storedId)) {
                continue;
            }
            LoggedEventBuilder builder = event.payload.toBuilder();
            Set<MetadataEntry> set =
                    (Set<MetadataEntry>) eventId.get(storedId);
            for (MetadataEntry entry : set) {
                builder.addMetadata(entry.name, entry.value);
            }
            TransportTarget target = event.target;
            LoggedEvent rebuilt = builder.build();
            // The event is replaced in place, which keeps the batch order and the id and target.
            // Only the payload gains the metadata.
            listIterator.set(new StoredEvent(storedId, target, rebuilt));
        }

        return eventsForReceiver;
    }

    @Override
    public void attachListener(Object obj, FlagBits flags) {
        AnalyticsDispatcher self = (AnalyticsDispatcher) this.primary;
        PlayerHandle playerHandle = (PlayerHandle) this.secondary;
        PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) obj;

        // The listener receives the flags bundled with this dispatcher's event times.
        EventSet events = new EventSet(flags, self.eventTimes);
        ((PlaybackMetricsListener) listener).onEvents(playerHandle, events);
    }

    @Override
    public void dispatchToBoth(TransferSignal event) {
        EventTarget defaultDispatcher = (EventTarget) this.primary;
        EventTarget finalDispatcher = (EventTarget) this.secondary;

        // The first target always sees the event before the second one.
        defaultDispatcher.dispatchToBoth(event);
        finalDispatcher.dispatchToBoth(event);
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        TextExtractorsFactory factory = (TextExtractorsFactory) this.primary;
        androidx.media3.common.Format format = (androidx.media3.common.Format) this.secondary;
        // Exactly one extractor is returned. It parses with the factory when the format is
        // supported and uses the fallback extractor otherwise.
        return new ContainerExtractor[]{factory.parserFactory.supportsFormat(format)
                ? new ParsingTextExtractor(factory.parserFactory.create(format), null)
                : new FallbackTextExtractor(format)};
    }

    public Object d(String str) {
        return ExpressionsRuntimeProvider.a(
                (ExpressionsRuntimeProvider) this.primary,
                (ErrorCollector) this.secondary,
                str
        );
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 27:
                EventUploader uploader = (EventUploader) this.primary;
                Iterable eventIds = (Iterable) this.secondary;

                LocalEventStore store = (LocalEventStore) (EventRepository) uploader.eventStore;
                store.getClass();
                // With no ids, the delete is skipped and no statement is built.
                if (eventIds.iterator().hasNext()) {
                    String deleteStatement = "DELETE FROM events WHERE _id in " + LocalEventStore.toIdList(eventIds);
                    store.getDatabase().compileStatement(deleteStatement).execute();
                }

                return null;
            default:
                EventUploader owner = (EventUploader) this.primary;
                // Records, per transport name, how many events were dropped as invalid payloads.
                // The int count is widened to long.
                for (Map.Entry<String, Integer> entry :
                        ((HashMap<String, Integer>) this.secondary).entrySet()) {

                    HealthStore healthStore = (HealthStore) owner.healthStore;

                    long attemptCount = entry.getValue().intValue();
                    String transportName = entry.getKey();

                    ((LocalEventStore) healthStore).recordDroppedEvents(attemptCount, DiscardReason.INVALID_PAYLOD, transportName);
                }
                return null;
        }
    }

    @Override
    public void onResult(Object obj) {
        int mode = this.kind;
        Object second = this.secondary;
        Object first = this.primary;

        switch (mode) {
            case 0: {
                AlbumOwnerLoader loader = (AlbumOwnerLoader) first;
                VideoAlbumModel model = (VideoAlbumModel) second;
                // A non-null result selects album task mode 1. Otherwise a known owner name allows
                // mode 2 without a network call, and only an unknown owner triggers a lookup.
                if ((VideoAlbumModel) obj != null) {
                    TaskRunner.get().enqueue(new AlbumTask(loader, model, 1), new AlbumTaskCallback(model, 0));
                } else if (model.owner_name != null) {
                    TaskRunner.get().enqueue(new AlbumTask(loader, model, 2), new AlbumTaskCallback(model, 1));
                } else {
                    long ownerId = model.owner_id;
                    VKApiCall request;
                    String section;
                    // Negative owner ids belong to communities, positive ones to users.
                    if (ownerId < 0L) {
                        // The group lookup takes the positive id. For example, owner_id -42 is
                        // sent as group_ids 42.
                        RequestParams params = RequestParams.of("group_ids", Math.abs(ownerId), "fields", "photo_100");
                        Locale locale = Locale.US;
                        String method = TextJoiner.join("groups", ".", "getById");
                        request = new VKApiCall(method, params, VKApiCommunityArray.class);
                        section = "groups";
                    } else {
                        RequestParams params = RequestParams.of("user_ids", ownerId, "fields", "photo_100");
                        // The user lookup is sent raw with its own parser. Its result is read
                        // under "profiles", the group result under "groups".
                        ResponseParser parser = new ResponseParser(10);
                        Locale locale = Locale.US;
                        request = new VKApiCall("users.get", params, null);
                        request.callback = parser;
                        request.hasResponseClass = true;
                        section = "profiles";
                    }
                    request.send(new OwnerInfoListener(loader, section, ownerId, model, 0));
                }
                return;
            }
            case 1: {
                AlbumHistoryList historyList = (AlbumHistoryList) first;
                ArrayList removed = (ArrayList) second;
                Boolean result = (Boolean) obj;
                // Results that arrive after the list is no longer active are ignored.
                if (historyList.isActive) {
                    // A null result counts as failure, just like false.
                    if (Boolean.TRUE.equals(result)) {
                        ArrayList items = historyList.getItems();
                        HashSet removedIds = new HashSet();
                        for (int i = 0; i < removed.size(); i++) {
                            removedIds.add(((VideoAlbumModel) removed.get(i)).getId());
                        }
                        boolean changed = false;
                        // The list is walked backwards, so removing an item does not shift the
                        // indices still to be visited.
                        for (int index = items.size() - 1; index >= 0; index--) {
                            if (removedIds.contains(((VideoAlbumModel) items.get(index)).getId())) {
                                items.remove(index);
                                changed = true;
                            }
                        }
                        // The list is only reset when something was actually removed. The message
                        // is shown either way.
                        if (changed) {
                            historyList.setItems(items);
                        }
                        historyList.showMessage(StringIds.history_deleted);
                    } else {
                        historyList.showMessage(StringIds.this_action_failed);
                    }
                    // The state is reset and the deleting flag cleared on success and on failure
                    // alike, so a new delete can start.
                    historyList.setState(2, 0);
                    historyList.isDeleting = false;
                }
                return;
            }
            case 8: {
                DownloadOpener opener = (DownloadOpener) first;
                Context context = (Context) second;
                Uri uri = (Uri) obj;
                // The pending id is cleared first, so this item can be opened again whatever
                // happens below.
                opener.pendingIds.remove(opener.item.id);
                // A null uri means the file could not be found. The dialog gets the item id.
                if (uri == null) {
                    String itemId = opener.item.id;
                    DownloadMissingDialog dialog = new DownloadMissingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", itemId);
                    dialog.setArguments(bundle);
                    UiHelper.showDialog(context, dialog);
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "video/mp4");
                    intent.addFlags(1);
                    intent.addFlags(268435456);
                    try {
                        context.startActivity(Intent.createChooser(intent, context.getString(StringIds.open_with)));
                        return;
                    } catch (Exception e) {
                        UiHelper.showException(context, e);
                        return;
                    }
                } catch (Exception failure) {
                    Pattern pattern = UiHelper.PATTERN;
                    UiHelper.showToast(context, null, StringIds.unknown_error);
                    return;
                }
            }
            case 10: {
                AlbumMenuLoader loader = (AlbumMenuLoader) first;
                VideoAlbumModel model = (VideoAlbumModel) second;
                // This mirrors case 0, using task modes 5 and 4 and listener mode 1.
                if ((VideoAlbumModel) obj != null) {
                    TaskRunner.get().enqueue(new AlbumTask(loader, model, 5), new AlbumTaskCallback(model, 3));
                } else if (model.owner_name != null) {
                    TaskRunner.get().enqueue(new AlbumTask(loader, model, 4), new AlbumTaskCallback(model, 2));
                } else {
                    long ownerId = model.owner_id;
                    VKApiCall request;
                    String section;
                    // Negative owner ids belong to communities, positive ones to users.
                    if (ownerId < 0L) {
                        RequestParams params = RequestParams.of("group_ids", Math.abs(ownerId), "fields", "photo_100");
                        Locale locale = Locale.US;
                        String method = TextJoiner.join("groups", ".", "getById");
                        request = new VKApiCall(method, params, VKApiCommunityArray.class);
                        section = "groups";
                    } else {
                        RequestParams params = RequestParams.of("user_ids", ownerId, "fields", "photo_100");
                        ResponseParser parser = new ResponseParser(10);
                        Locale locale = Locale.US;
                        request = new VKApiCall("users.get", params, null);
                        request.callback = parser;
                        request.hasResponseClass = true;
                        section = "profiles";
                    }
                    request.send(new OwnerInfoListener(loader, section, ownerId, model, 1));
                }
                return;
            }
            case 11: {
                GroupMenuLoader loader = (GroupMenuLoader) first;
                SourceModel sourceModel = (SourceModel) second;
                GroupsDBModel groupsDBModel = (GroupsDBModel) obj;
                if (groupsDBModel != null) {
                    // Group tasks take the absolute id, so a negative source id becomes positive.
                    // Whether the group is stored decides mode 0 or 1.
                    long ownerId = Math.abs(sourceModel.id);
                    TaskRunner.get().enqueue(new GroupTask(loader, sourceModel, ownerId, 0), new SourceTaskCallback(sourceModel, 0));
                    return;
                }
                long ownerId = Math.abs(sourceModel.id);
                TaskRunner.get().enqueue(new GroupTask(loader, sourceModel, ownerId, 1), new SourceTaskCallback(sourceModel, 1));
                return;
            }
            case 12: {
                PostMenuLoader loader = (PostMenuLoader) first;
                PostModel postModel = (PostModel) second;
                PostDBModel postDBModel = (PostDBModel) obj;
                // A stored post is removed by owner id and post id. Otherwise it is saved through
                // mode 1.
                if (postDBModel != null) {
                    long ownerId = postModel.owner.id;
                    long postId = postModel.post_id;
                    TaskRunner.get().post(new PostRemoveTask(loader, ownerId, postId));
                    return;
                }
                TaskRunner.get().enqueue(new PostTask(loader, postModel, 1), new ModelCallback(8, postModel));
                return;
            }
            case 13: {
                VideoMenuLoader loader = (VideoMenuLoader) first;
                VideoModel videoModel = (VideoModel) second;
                VideoDBModel videoDBModel = (VideoDBModel) obj;
                // A stored video selects mode 2, a missing one mode 1, for both the task and its
                // callback.
                if (videoDBModel != null) {
                    TaskRunner.get().enqueue(new VideoTask(loader, videoModel, 2), new VideoTaskCallback(videoModel, 2));
                    return;
                }
                TaskRunner.get().enqueue(new VideoTask(loader, videoModel, 1), new VideoTaskCallback(videoModel, 1));
                return;
            }
            case 14: {
                SourceMenuLoader loader = (SourceMenuLoader) first;
                SourceModel sourceModel = (SourceModel) second;
                GroupsDBModel groupsDBModel = (GroupsDBModel) obj;
                // A stored source selects mode 3, a missing one mode 2.
                if (groupsDBModel != null) {
                    TaskRunner.get().enqueue(new SourceTask(loader, sourceModel, 3), new SourceTaskCallback(sourceModel, 3));
                    return;
                }
                TaskRunner.get().enqueue(new SourceTask(loader, sourceModel, 2), new SourceTaskCallback(sourceModel, 2));
                return;
            }
            case 15: {
                SourceHistoryList historyList = (SourceHistoryList) first;
                ArrayList removed = (ArrayList) second;
                Boolean result = (Boolean) obj;
                if (historyList.isActive) {
                    if (Boolean.TRUE.equals(result)) {
                        ArrayList items = historyList.getItems();
                        HashSet removedIds = new HashSet();
                        for (int i = 0; i < removed.size(); i++) {
                            // Sources are matched by their raw id field, not by a getter.
                            removedIds.add(((SourceModel) removed.get(i)).id);
                        }
                        boolean changed = false;
                        for (int index = items.size() - 1; index >= 0; index--) {
                            if (removedIds.contains(((SourceModel) items.get(index)).id)) {
                                items.remove(index);
                                changed = true;
                            }
                        }
                        if (changed) {
                            historyList.setItems(items);
                        }
                        historyList.showMessage(StringIds.history_deleted);
                    } else {
                        historyList.showMessage(StringIds.this_action_failed);
                    }
                    historyList.setState(2, 0);
                    historyList.isDeleting = false;
                }
                return;
            }
            case 25: {
                VideoLoadHandler handler = (VideoLoadHandler) first;
                // This is a one-element array shared with the caller, so the flag set here stays
                // visible outside this callback.
                boolean[] linksBecameAvailable = (boolean[]) second;
                VideoLoadResult loadResult = (VideoLoadResult) obj;
                PlayerViewModel viewModel = handler.viewModel;
                if (viewModel.isActive) {
                    if (loadResult != null && loadResult.error == null) {
                        VideoModel video = loadResult.video;
                        SourceModel source = loadResult.source;
                        // This must be compared before viewModel.video is replaced below,
                        // otherwise the old links can no longer be checked.
                        if (!viewModel.video.isAvailableLinks() && video.isAvailableLinks()) {
                            linksBecameAvailable[0] = true;
                        }
                        viewModel.video = video;
                        viewModel.source = source;
                        PlayerDataModel playerDataModel = viewModel.playerData;
                        // The token is marked as not parsed so it is handled again for the new
                        // video.
                        playerDataModel.tokenParsed = false;
                        playerDataModel.isLive = video.liveStatus > 0;
                        VKApiVideo.Size size = video.size;
                        if (size != null) {
                            // Only strictly taller videos count as portrait, so a square video is
                            // treated as landscape. A missing size keeps the previous flag.
                            playerDataModel.isPortraitVideo = size.height > size.width;
                        }
                        long position = loadResult.position;
                        // -1 means no stored playback position.
                        if (position != -1) {
                            playerDataModel.videoPosition = position;
                            // The history type is only taken together with a stored position.
                            playerDataModel.historyType = loadResult.historyType;
                        }
                        if (Application.historyEnabled) {
                            viewModel.saveHistory(video, source, -1L);
                        }
                        viewModel.state.emit(PlayerScreen.stateEvent(2, 0));
                        if (linksBecameAvailable[0]) {
                            PlayerScreen screen = UiHelper.findPlayerScreen(viewModel.host);
                            if (screen != null) {
                                screen.updateVideo(video);
                            }
                        }
                    } else {
                        // A null result falls back to the generic load failure message. In both
                        // error paths the same state event is emitted.
                        viewModel.errorMessage = loadResult != null ? loadResult.error : Integer.valueOf(StringIds.failed_load_video);
                        viewModel.state.emit(PlayerScreen.stateEvent(2, 0));
                    }
                }
                return;
            }
            default: {
                VideoHistoryList historyList = (VideoHistoryList) first;
                ArrayList removed = (ArrayList) second;
                Boolean result = (Boolean) obj;
                if (historyList.isActive) {
                    if (Boolean.TRUE.equals(result)) {
                        ArrayList items = historyList.getItems();
                        HashSet removedIds = new HashSet();
                        for (int i = 0; i < removed.size(); i++) {
                            removedIds.add(((VideoModel) removed.get(i)).getId());
                        }
                        boolean changed = false;
                        for (int index = items.size() - 1; index >= 0; index--) {
                            if (removedIds.contains(((VideoModel) items.get(index)).getId())) {
                                items.remove(index);
                                changed = true;
                            }
                        }
                        if (changed) {
                            historyList.setItems(items);
                        }
                        historyList.showMessage(StringIds.history_deleted);
                    } else {
                        historyList.showMessage(StringIds.this_action_failed);
                    }
                    historyList.setState(2, 0);
                    // This list clears deletePending instead of isDeleting.
                    historyList.deletePending = false;
                }
                return;
            }
        }
    }

    @Override
    public Object resolveWithFallback(
            SessionCore originalResult,
            ControllerHandle session,
            int commandCode) {

        switch (kind) {

            case 21:
                SessionCommandHandler self = (SessionCommandHandler) this.primary;
                ItemsListener mediaItemsListener = (ItemsListener) this.secondary;

                // A released session gets an already completed result without calling the wrapped
                // handler.
                if (originalResult.isReleased()) {
                    return FutureHelpers.completed(new CommandResult(-100));
                }

                PendingResult mergeFuture = (PendingResult) self.resolveWithFallback(originalResult, session, commandCode);

                // The wrapped handler's future is mapped through ResultMapper mode 4 here and mode
                // 5 in the other branch.
                return FutureChains.chain(
                        mergeFuture,
                        new ResultMapper(
                                originalResult, session, mediaItemsListener,
                                4)
                );

            default:
                SessionCommandHandler handler = (SessionCommandHandler) this.primary;
                ItemListener mediaListener = (ItemListener) this.secondary;

                if (originalResult.isReleased()) {
                    return FutureHelpers.completed(new CommandResult(-100));
                }

                PendingResult pendingResult = (PendingResult) handler.resolveWithFallback(originalResult, session, commandCode);

                return FutureChains.chain(
                        pendingResult,
                        new ResultMapper(
                                originalResult, session, mediaListener,
                                5)
                );
        }
    }

    @Override
    public void invoke(Object obj) {
        EventTimeInfo eventTime = (EventTimeInfo) this.primary;
        LoadInfo loadInfo = (LoadInfo) this.secondary;
        final PlaybackMetricsListener listener = (PlaybackMetricsListener) ((PlaybackAnalyticsListener) obj);
        // getClass() dereferences the listener, so a null argument fails here instead of later.
        listener.getClass();

        final PeriodId mediaPeriodId = eventTime.periodId;

        // Without a period id nothing is recorded.
        if (mediaPeriodId != null) {
            androidx.media3.common.Format format = loadInfo.trackFormat;
            format.getClass();

            final int selectionReason = loadInfo.selectionReason;

            final SessionIdTracker tracker = listener.sessionTracker;
            MediaTimeline timeline = eventTime.timeline;
            mediaPeriodId.getClass();
            // The session id ties the pending format to the period within the current timeline.
            String sessionId = tracker.getSessionId(timeline, mediaPeriodId);

            EventArgs pending = new EventArgs(format, selectionReason, sessionId, 11);

            // Track types 0 and 2 share the same pending slot.
            int trackType = loadInfo.trackType;
            // Track type 1 goes to audio and type 3 to text. Any type other than 0 to 3 is
            // dropped.
            if (trackType != 0) {
                if (trackType == 1) {
                    listener.pendingAudio = pending;
                    return;
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return;
                    }
                    listener.pendingText = pending;
                    return;
                }
            }
            listener.pendingVideo = pending;
        }
    }

    @Override
    public Object transform(DependencyContainer options) {
        switch (kind) {
            case 2:
                String sectionName = (String) this.primary;
                RegisteredComponent component = (RegisteredComponent) this.secondary;
                try {
                    // endSection runs in finally, so the trace section closes even when the
                    // factory throws.
                    Trace.beginSection(sectionName);
                    return component.factory.transform(options);
                } finally {
                    Trace.endSection();
                }
            default:
                String libraryName = (String) this.primary;
                // The version is read with the Context taken from the dependency container.
                String version = ((VersionReader) this.secondary).read((Context) options.get(Context.class));

                VersionInfo versionInfo = new VersionInfo(libraryName, version);
                return versionInfo;
        }
    }

    @Override
    public void onCancel() {
        Animator animator = (Animator) this.primary;
        PendingOperation operation = (PendingOperation) this.secondary;
        // operation must not be null. Animator.end() then jumps the animation to its final state
        // instead of leaving it part way.
        NullChecks.checkParameter(operation, "$operation");
        animator.end();

        if (androidx.fragment.app.FragmentManager.I(2)) {
            operation.toString();
        }
    }
}
