/*
 * Wraps one of three objects in a single Object field, chosen by the constructor and recorded in
 * kind. Kind 1 wraps a platform ContentInfo and serves the getters. Kind 0 wraps a
 * ContentInfo.Builder and serves the setters and build. Kind 2 starts from SessionIds.none() and
 * accepts one setSessionId. Each method casts the field to the type its role needs, so calling it
 * on another kind throws ClassCastException.
 */
package unnamed;

import android.content.ClipData;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import java.util.Objects;

public final class ContentInfoCompatImpl implements ContentBuilderOps, ContentPayload {
    // 0: ContentInfo.Builder, 1: wrapped ContentInfo, 2: LogSessionId
    public final int kind;
    public Object info;

    /**
     * Rejects a null ContentInfo up front through Objects.requireNonNull.
     */
    public ContentInfoCompatImpl(ContentInfo wrapped) {
        this.kind = 1;
        info = Objects.requireNonNull(wrapped);
    }

    public ContentInfoCompatImpl(ClipData clip, int source) {
        this.kind = 0;
        info = ContentInfoFactory.newBuilder(clip, source);
    }

    public ContentInfoCompatImpl() {
        this.kind = 2;
        info = SessionIds.none();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) info).getFlags();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) info).getClip();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) info).getSource();
    }

    @Override
    public ContentInfo toContentInfo() {
        return (ContentInfo) info;
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder)info).setExtras(extras);
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder)info).setFlags(flags);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder)info).setLinkUri(linkUri);
    }

    /**
     * Builds the platform ContentInfo and returns it wrapped in a new kind-1 instance inside a
     * ContentInfoHolder; this builder stays usable.
     */
    @Override
    public ContentInfoHolder build() {
        return new ContentInfoHolder(new ContentInfoCompatImpl(((ContentInfo.Builder)info).build()));
    }

    /**
     * Only the first call on a kind-2 instance passes the check; afterwards the field no longer
     * equals SessionIds.none(), so the state check fails.
     */
    public void setSessionId(LogSessionId sessionId) {
        Checks.checkState(((LogSessionId) info).equals(SessionIds.none()));
        info = sessionId;
    }

    @Override
    public String toString() {
        // Only kind 1 prints the wrapped ContentInfo; builders and session holders fall back to
        // Object's default text.
        switch (this.kind) {
            case 1:
                return "ContentInfoCompat{" + ((ContentInfo)info) + "}";
            default:
                return super.toString();
        }
    }
}
