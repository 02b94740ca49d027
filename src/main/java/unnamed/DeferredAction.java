/*
 * Runnable that holds a target, an int value and a type. When run, it casts the target to the
 * class that its type expects and applies the value. Depending on the type, it reports a
 * navigation count, forwards window visibility, updates an audio focus manager, dispatches a
 * renderer event, or passes an event id to a dispatcher. A target of the wrong class for its type
 * fails with ClassCastException when run.
 */
package unnamed;

public final class DeferredAction implements Runnable {
    public final int type;
    public final Object target;
    public final int value;

    /**
     * The type comes last here; the RendererSet constructor below always sets it to 4.
     */
    public DeferredAction(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                NavHolder navHolder = (NavHolder) target;
                int navCount = value;

                EventReporterBuilder builder = navHolder.eventBuilder;
                if (builder != null) {
                    SessionTrackers events = builder.buildEvent();
                    // Sent only when the holder has an event builder; otherwise the count is
                    // dropped.
                    events.put("action", "cct_nav");
                    events.put("cct_navs", String.valueOf(navCount));
                    events.send();
                }
                return;

            case 1:
                WindowListenerHolder setup = (WindowListenerHolder) target;
                int visibility = value;

                EventTracker tracker = setup.eventTracker;
                if (tracker != null) {
                    tracker.onWindowVisibilityChanged(visibility);
                }
                return;

            case 2:
                PlayerAdapter adapter = (PlayerAdapter) target;
                int vis = value;

                EventTracker ext = adapter.tracker;
                if (ext != null) {
                    ext.onWindowVisibilityChanged(vis);
                }
                return;

            case 3:
                FocusHolder focusHolder = (FocusHolder) target;
                int focusState = value;

                AudioFocusManager focusManager = (AudioFocusManager) focusHolder.manager;

                // Values traced: -3 sets state 4; -2 notifies the player with (0, 1, position),
                // then sets state 3; -1 notifies (-1, 2, position), abandons focus and sets state
                // 1; 1 sets state 2, then notifies (1, 1, position); any other value is reported
                // as unknown.
                if (focusState == -3 || focusState == -2) {
                    if (focusState != -2) {
                        focusManager.setFocusState(4);
                    } else {
                        // The player notification is skipped when there is no player reference,
                        // but the focus state still changes.
                        PlayerRef playerRef = focusManager.playerRef;
                        if (playerRef != null) {
                            PlayerControls playerControls = playerRef.player;
                            playerControls.notifyState(0, 1, playerControls.getPosition());
                        }
                        focusManager.setFocusState(3);
                    }
                } else if (focusState != -1) {
                    if (focusState != 1) {
                        CapacityGrowth.reportUnknownFocusType(focusState, "Unknown focus change type: ");
                    } else {
                        focusManager.setFocusState(2);
                        PlayerRef playerRef = focusManager.playerRef;
                        if (playerRef != null) {
                            PlayerControls playerControls = playerRef.player;
                            playerControls.notifyState(1, 1, playerControls.getPosition());
                        }
                    }
                } else {
                    PlayerRef playerRef = focusManager.playerRef;
                    if (playerRef != null) {
                        PlayerControls playerControls = playerRef.player;
                        playerControls.notifyState(-1, 2, playerControls.getPosition());
                    }
                    focusManager.abandonFocus();
                    focusManager.setFocusState(1);
                }
                return;

            case 4:
                RendererSet rendererSet = (RendererSet) target;
                int rendererIndex = value;

                // The renderer at the given index must be a MediaCodecRenderer, or the cast
                // throws.
                MediaCodecRenderer mcRenderer = (MediaCodecRenderer) rendererSet.renderers[rendererIndex].renderer;
                int trackIndex = mcRenderer.trackIndex;

                Subscriber subscriber = rendererSet.subscriber;
                StateContainer state = subscriber.currentState();
                subscriber.dispatch(state, 1033, new Utf8Decoder(6));
                return;

            // Every type outside 0 to 4 ends up here, so an unknown type treats the target as an
            // EventSink.
            default:
                EventSink eventSink = (EventSink) target;
                int eventId = value;
                EventDispatcher dispatcher = eventSink.dispatcher;
                dispatcher.handle(eventId);
        }
    }

    /**
     * The flag is not read; the type is always 4.
     */
    public DeferredAction(RendererSet target, int value, boolean flag) {
        this.type = 4;
        this.target = target;
        this.value = value;
    }
}
