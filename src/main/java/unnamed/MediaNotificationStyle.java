/*
 * Applies a media notification style to a Notification.Builder, taking the path from the
 * constructor used. The no-argument constructor sets kind3 to 0: compactActions and mediaSession
 * are then set through the public fields and go through MediaStyleCalls, with a MediaStyleApi34
 * step first on SDK 34 or higher. The token constructor sets kind3 to 1 and builds a framework
 * Notification.MediaStyle directly.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaNotificationStyle extends NotificationStyleBase {

    /**
     * Fixed by the constructor; it decides whether mediaSession must hold a
     * MediaSessionCompat.Token (0) or a MediaSession.Token (1).
     */
    public final int kind3;
    public Parcelable mediaSession;
    public int[] compactActions;

    public MediaNotificationStyle() {
        super(4);
        this.kind3 = 0;
    }

    @Override
    public final void applyPlaybackParameters(NotificationBuilderWrapper builderWrapper) {
        switch (this.kind3) {
            case 0:
                Notification.Builder builder = (Notification.Builder) builderWrapper.builder;
                int i = Build.VERSION.SDK_INT;
                // The casts raise ClassCastException if builderWrapper.builder or mediaSession
                // holds another type.
                MediaStyleCalls.setStyle(builder, i >= 34 ? MediaStyleCalls.fillMediaStyle(MediaStyleApi34.configure(MediaStyleCalls.createMediaStyle(), null, 0, null, Boolean.FALSE), this.compactActions, (MediaSessionCompat.Token) this.mediaSession) : MediaStyleCalls.fillMediaStyle(MediaStyleCalls.createMediaStyle(), this.compactActions, (MediaSessionCompat.Token) this.mediaSession));
                return;
            default:
                Notification.MediaStyle style2 = new Notification.MediaStyle();
                style2.setShowActionsInCompactView(this.compactActions);
                MediaSession.Token token = (MediaSession.Token) this.mediaSession;
                // A null token leaves the style with no session attached, but the compact actions
                // are still set.
                if (token != null) {
                    style2.setMediaSession(token);
                }
                ((Notification.Builder) builderWrapper.builder).setStyle(style2);
                return;
        }
    }

    public MediaNotificationStyle(MediaSession.Token token, int[] iArr) {
        super(4);
        this.kind3 = 1;
        this.mediaSession = token;
        this.compactActions = iArr;
    }
}
