/*
 * Relays Cast events in one of two roles chosen by type. With type 1 the target is a CastSession,
 * and most events are forwarded to every dispatcher in that session's listeners set. With type 0
 * the target is a CastVideoPlayer, which acts only on a suspended connection. Each relay copies
 * the listeners into a new HashSet and iterates the copy, so a listener that adds or removes
 * dispatchers during the callback does not disturb the loop; the copy has no fixed order. Event
 * methods with empty bodies do nothing for either type.
 */
package unnamed;

import com.google.android.gms.cast.ApplicationMetadata;

import java.util.HashSet;
import java.util.Iterator;
import com.google.android.gms.cast.framework.CastSession;

public final class CastCallbackDispatcher {
    /**
     * Selects the role: 0 drives a CastVideoPlayer and 1 relays to a CastSession's listeners.
     * Other values matter only in onConnectionSuspended.
     */
    public final int type;
    public final Object target;

    public CastCallbackDispatcher(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    public void onStatusChanged(int i) {
        switch (type) {
            case 1:
                CastSession castSession = (CastSession) target;
                Iterator<CastCallbackDispatcher> it = new HashSet<>(castSession.listeners).iterator();
                while (it.hasNext()) {
                    it.next().onStatusChanged(i);
                }
                return;
        }
    }

    public final void onStandbyChanged(int i) {
    }

    public void onMetadataUpdated(int i) {
        switch (type) {
            case 1:
                CastSession castSession = (CastSession) target;
                // The session runs the value through updateVolume and then notifyStatus before any
                // listener is called, so listeners see the session after both steps.
                CastSession.updateVolume(castSession, i);
                castSession.notifyStatus(i);
                Iterator<CastCallbackDispatcher> it = new HashSet<>(castSession.listeners).iterator();
                while (it.hasNext()) {
                    it.next().onMetadataUpdated(i);
                }
                return;
        }
    }

    public final void onApplicationStatusChanged(int i) {
    }

    public void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
        switch (type) {
            case 1:
                CastSession castSession = (CastSession) target;
                Iterator<CastCallbackDispatcher> it = new HashSet<>(castSession.listeners).iterator();
                while (it.hasNext()) {
                    it.next().onApplicationMetadataChanged(applicationMetadata);
                }
                return;
        }
    }

    public final void onSessionStarted(ApplicationMetadata applicationMetadata) {
    }

    public void onDisconnected() {
        switch (type) {
            case 1:
                CastSession castSession = (CastSession) target;
                Iterator<CastCallbackDispatcher> it = new HashSet<>(castSession.listeners).iterator();
                while (it.hasNext()) {
                    it.next().onDisconnected();
                }
                return;
        }
    }

    public final void onApplicationDisconnected() {
    }

    public void onVolumeChanged(int i) {
        switch (type) {
            case 1:
                CastSession castSession = (CastSession) target;
                Iterator<CastCallbackDispatcher> it = new HashSet<>(castSession.listeners).iterator();
                while (it.hasNext()) {
                    it.next().onVolumeChanged(i);
                }
                return;
        }
    }

    public final void onRemoteDisplayChanged(int i) {
    }

    public final void onConnectionSuspended() {
        CastVideoPlayer castVideoPlayer;
        switch (type) {
            case 0:
                castVideoPlayer = (CastVideoPlayer) target;
                // The player handles the disconnect first, and only then is its controller
                // released.
                castVideoPlayer.onCastDisconnected();
                castVideoPlayer.controller.release();
                return;
            // Unlike the other events, every type except 0 reaches this branch, not just type 1. A
            // dispatcher built with any other type must therefore hold a CastSession, or the cast
            // throws.
            default:
                CastSession castSession = (CastSession) target;
                Iterator<CastCallbackDispatcher> it = new HashSet<>(castSession.listeners).iterator();
                while (it.hasNext()) {
                    it.next().onConnectionSuspended();
                }
                return;
        }
    }
}
