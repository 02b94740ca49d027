/*
 * Holds a kind code and two bound objects, and each method casts them to the types its branch
 * expects and performs one callback. The work spans media session command and queue handling,
 * track override remapping, loading stored events in batches with their metadata from SQLite,
 * deleting events and counting dropped ones, fanning out analytics and transfer events, building
 * extractors, traced component factories and animator cancellation. The shown constructor fixes
 * kind 17, so switches that lack a case 17 take their default branch for such an instance. Calling
 * a method whose casts do not fit the stored objects throws ClassCastException.
 */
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

// library-copy kinds of ActionDispatcher, moved out of the build; nothing in the program constructs them.

/**
 * The media3 session and analytics, transport-runtime, components, DivKit and fragment-transition
 * kinds of ActionDispatcher (every interface method but onResult), kept aside out of the build.
 */
public final class ActionDispatcherLibraryKinds {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    /**
     * The receiving object of the callback, whose type depends on the method and kind that runs.
     */
    public final Object primary;
    /**
     * The argument bound alongside primary, for example extras, a media description, track
     * parameters or a transport target.
     */
    public final Object secondary;


    /**
     * Keeps the stub and extras but not the command, and sets kind 17 so dispatch takes the
     * command-handling branch.
     */
    public ActionDispatcherLibraryKinds(LegacySessionStub stub, CustomCommand command, Bundle extras) {
        this.kind = 17;
        this.primary = stub;
        this.secondary = extras;
    }

    /**
     * Kind 17 passes the session to the session core; any other kind treats secondary as a media
     * description and removes the matching queue item.
     */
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
                LegacySessionStub stub = (LegacySessionStub) this.primary;
                String mediaId = ((MediaDescriptionCompat) this.secondary).getMediaId();
                // A null or empty media id only logs a warning and removes nothing.
                if (TextUtils.isEmpty(mediaId)) {
                    Logs.warn("onRemoveQueueItem(): Media ID shouldn't be null");

                } else {
                    WrappedPlayer v1Player = stub.sessionImpl.playerWrapper;
                    // Command 17 must be available before the timeline is read; otherwise only a
                    // warning is logged.
                    if (v1Player.isCommandAvailable(17)) {
                        MediaTimeline timeline = v1Player.getTimeline();
                        TimelineWindow window = new TimelineWindow();
                        // Scans windows in order, reusing one TimelineWindow, and removes only the
                        // first match before returning; for media ids [a, b, a] and target a,
                        // index 0 is removed and no match removes nothing.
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

    /**
     * Kind 19 remaps track overrides, kind 20 forwards an action to the session core, and any
     * other kind reports a format change to a source events listener.
     */
    public void accept(Object object) {
        switch (kind) {
            case 19:
                SessionConnector self = (SessionConnector) this.primary;
                TrackParameters tracks = (TrackParameters) this.secondary;
                WrappedPlayer player = (WrappedPlayer) object;
                self.getClass();
                ReadOnlyMap trackGroups = tracks.overrides;
                // With no overrides the parameters are applied to the player unchanged.
                if (!trackGroups.isEmpty()) {
                    TrackParametersBuilder builder = tracks.buildUpon().clearOverrides();
                    Iterator iterator = trackGroups.values().iterator();

                    while (iterator.hasNext()) {
                        TrackOverride group = (TrackOverride) iterator.next();
                        MediaTrackGroup mediaTrackGroup = group.group;

                        // Each override's group is looked up by id in the current track state so
                        // that the override can point at the live group.
                        MediaTrackGroup replacementMediaTrackGroup
                                = (MediaTrackGroup) self.trackState.groupsById.get(mediaTrackGroup.id);

                        // The replacement is used only when it exists with the same track count,
                        // so the stored track indices stay valid; a group with 3 tracks against a
                        // replacement with 2 keeps the original override.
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
                // Returns without acting when the reference yields no session core or that core is
                // released.
                if (sessionCore == null || sessionCore.isReleased()) return;
                sessionCore.handleAction(session, false);
                return;
            default:
                EventArgs holder = (EventArgs) this.primary;
                LoadInfo task = (LoadInfo) this.secondary;
                ((SourceEventsListener) object).onFormatChanged(holder.index, (PeriodId) holder.periodId, task);
        }
    }

    /**
     * Loads up to batchSize events for the target's own priority, then tops up from each other
     * priority in enum order until the batch is full, and finally attaches each event's metadata
     * rows.
     */
    public Object apply(Object obj) {
        LocalEventStore store = (LocalEventStore) primary;
        TransportTarget receiverService = (TransportTarget) secondary;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig config = store.config;

        ArrayList eventsForReceiver = store.loadEvents(database, receiverService, config.batchSize);

        for (EventPriority priority : EventPriority.values()) {
            if (priority != receiverService.priority) {
                // Remaining room in the batch: with batchSize 100 and 70 events loaded, the next
                // priority is asked for 30; at 0 the loop stops.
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
        // Builds a WHERE clause listing the loaded ids, such as event_id IN (3,7,9), with commas
        // between ids but not after the last.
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
        // The cursor is closed in finally so it is released even if reading a row throws.
        try {
            Cursor current = (Cursor) cursor;
            // Groups metadata rows into one set per event id, creating the set on the first row
            // seen for that id.
            while (current.moveToNext()) {
                long rowEventId = current.getLong(0);
                Set<MetadataEntry> set = (Set<MetadataEntry>) eventId.get(rowEventId);
                if (set == null) {
                    set = new HashSet<MetadataEntry>();
                    eventId.put(rowEventId, set);
                }
                set.add(new MetadataEntry(current.getString(1), current.getString(2)));
            }
        } finally {
            cursor.close();
        }

        for (ListIterator<StoredEvent> listIterator = eventsForReceiver.listIterator();
             listIterator.hasNext(); ) {
            StoredEvent event = listIterator.next();
            long storedId = event.id;
            // Events with no metadata rows are left exactly as loaded.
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
            // Replaces the element in place, so list order is kept while the id and target stay
            // the same and only the payload is rebuilt with its metadata.
            listIterator.set(new StoredEvent(storedId, target, rebuilt));
        }

        return eventsForReceiver;
    }

    /**
     * Wraps the flags with the dispatcher's event times into an EventSet and passes it, with the
     * bound player handle, to the listener's onEvents.
     */
    public void attachListener(Object obj, FlagBits flags) {
        AnalyticsDispatcher self = (AnalyticsDispatcher) this.primary;
        PlayerHandle playerHandle = (PlayerHandle) this.secondary;
        PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) obj;

        EventSet events = new EventSet(flags, self.eventTimes);
        ((PlaybackMetricsListener) listener).onEvents(playerHandle, events);
    }

    /**
     * Sends the same event to the primary dispatcher first and then to the secondary one.
     */
    public void dispatchToBoth(TransferSignal event) {
        EventTarget defaultDispatcher = (EventTarget) this.primary;
        EventTarget finalDispatcher = (EventTarget) this.secondary;

        defaultDispatcher.dispatchToBoth(event);
        finalDispatcher.dispatchToBoth(event);
    }

    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        TextExtractorsFactory factory = (TextExtractorsFactory) this.primary;
        androidx.media3.common.Format format = (androidx.media3.common.Format) this.secondary;
        // Returns a single extractor, a parsing extractor when the parser factory supports the
        // format and a fallback extractor otherwise.
        return new ContainerExtractor[]{factory.parserFactory.supportsFormat(format)
                ? new ParsingTextExtractor(factory.parserFactory.create(format), null)
                : new FallbackTextExtractor(format)};
    }

    /**
     * Delegates to ExpressionsRuntimeProvider.a with the stored provider and error collector.
     */
    public Object d(String str) {
        return ExpressionsRuntimeProvider.a(
                (ExpressionsRuntimeProvider) this.primary,
                (ErrorCollector) this.secondary,
                str
        );
    }

    /**
     * Kind 27 deletes the given events from the store; any other kind records dropped-event counts
     * per transport.
     */
    public Object execute() {
        switch (kind) {
            case 27:
                EventUploader uploader = (EventUploader) this.primary;
                Iterable eventIds = (Iterable) this.secondary;

                LocalEventStore store = (LocalEventStore) (EventRepository) uploader.eventStore;
                store.getClass();
                // An empty id list skips the SQL entirely.
                if (eventIds.iterator().hasNext()) {
                    String deleteStatement = "DELETE FROM events WHERE _id in " + LocalEventStore.toIdList(eventIds);
                    store.getDatabase().compileStatement(deleteStatement).execute();
                }

                return null;
            default:
                EventUploader owner = (EventUploader) this.primary;
                for (Map.Entry<String, Integer> entry :
                        ((HashMap<String, Integer>) this.secondary).entrySet()) {

                    HealthStore healthStore = (HealthStore) owner.healthStore;

                    // Each map entry pairs a transport name with its count, which is widened from
                    // int to long and recorded under reason INVALID_PAYLOD.
                    long attemptCount = entry.getValue().intValue();
                    String transportName = entry.getKey();

                    ((LocalEventStore) healthStore).recordDroppedEvents(attemptCount, DiscardReason.INVALID_PAYLOD, transportName);
                }
                return null;
        }
    }

    public Object resolveWithFallback(
            SessionCore originalResult,
            ControllerHandle session,
            int commandCode) {

        // Both branches behave the same except for the listener type and the mapper code, 4 or 5.
        switch (kind) {

            case 21:
                SessionCommandHandler self = (SessionCommandHandler) this.primary;
                ItemsListener mediaItemsListener = (ItemsListener) this.secondary;

                // A released session short-circuits to an already completed future holding
                // CommandResult(-100).
                if (originalResult.isReleased()) {
                    return FutureHelpers.completed(new CommandResult(-100));
                }

                // Delegates to the handler's own resolveWithFallback and then chains a
                // ResultMapper onto that pending result.
                PendingResult mergeFuture = (PendingResult) self.resolveWithFallback(originalResult, session, commandCode);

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

    /**
     * Acts only when the event time has a period id, storing a pending format record in the
     * listener slot chosen by track type.
     */
    public void invoke(Object obj) {
        EventTimeInfo eventTime = (EventTimeInfo) this.primary;
        LoadInfo loadInfo = (LoadInfo) this.secondary;
        final PlaybackMetricsListener listener = (PlaybackMetricsListener) ((PlaybackAnalyticsListener) obj);
        listener.getClass();

        final PeriodId mediaPeriodId = eventTime.periodId;

        if (mediaPeriodId != null) {
            androidx.media3.common.Format format = loadInfo.trackFormat;
            // Throws NullPointerException here if the load has no track format.
            format.getClass();

            final int selectionReason = loadInfo.selectionReason;

            final SessionIdTracker tracker = listener.sessionTracker;
            MediaTimeline timeline = eventTime.timeline;
            mediaPeriodId.getClass();
            // The session id comes from the listener's tracker for this timeline and period.
            String sessionId = tracker.getSessionId(timeline, mediaPeriodId);

            EventArgs pending = new EventArgs(format, selectionReason, sessionId, 11);

            // Track types 0 and 2 share the same pending slot.
            int trackType = loadInfo.trackType;
            // Track type 1 goes to pendingAudio and 3 to pendingText, while 0 and 2 fall through
            // to pendingVideo; any other type is dropped, for example type 5 returns at the inner
            // check.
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

    /**
     * Kind 2 runs the component's factory inside a trace section; any other kind builds version
     * info for a library.
     */
    public Object transform(DependencyContainer options) {
        switch (kind) {
            case 2:
                String sectionName = (String) this.primary;
                RegisteredComponent component = (RegisteredComponent) this.secondary;
                try {
                    Trace.beginSection(sectionName);
                    return component.factory.transform(options);
                } finally {
                    Trace.endSection();
                }
            default:
                String libraryName = (String) this.primary;
                // Reads the version using the Context obtained from the container and pairs it
                // with the library name.
                String version = ((VersionReader) this.secondary).read((Context) options.get(Context.class));

                VersionInfo versionInfo = new VersionInfo(libraryName, version);
                return versionInfo;
        }
    }

    public void onCancel() {
        Animator animator = (Animator) this.primary;
        PendingOperation operation = (PendingOperation) this.secondary;
        // The operation must be non-null before the animator is ended.
        NullChecks.checkParameter(operation, "$operation");
        animator.end();

        if (androidx.fragment.app.FragmentManager.I(2)) {
            operation.toString();
        }
    }
}
