/*
 * Holds an Activity, an optional AdOverlay, a query id and a uri as an immutable value, with
 * equals, hashCode and toString over all four fields. All three methods call the activity without
 * a null check. The other three fields may be null and are compared, hashed and printed
 * null-safely.
 */
package unnamed;

import android.app.Activity;

public final class OfflineUtilsParams {
    public final Activity activity;
    public final AdOverlay adOverlay;
    public final String gwsQueryId;
    public final String uri;

    public OfflineUtilsParams(Activity activity, AdOverlay adOverlay, String gwsQueryId, String uri) {
        this.activity = activity;
        this.adOverlay = adOverlay;
        this.gwsQueryId = gwsQueryId;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OfflineUtilsParams) {
            OfflineUtilsParams params = (OfflineUtilsParams) obj;
            String ownUri = this.uri;
            String otherUri = params.uri;
            String ownQueryId = this.gwsQueryId;
            String otherQueryId = params.gwsQueryId;
            AdOverlay ownOverlay = this.adOverlay;
            AdOverlay otherOverlay = params.adOverlay;
            // Two instances are equal only when all four fields match, and a null field matches
            // only a null field.
            if (this.activity.equals(params.activity) && (ownOverlay == null ? otherOverlay == null : ownOverlay.equals(otherOverlay))
                    && (ownQueryId == null ? otherQueryId == null : ownQueryId.equals(otherQueryId)) && (ownUri == null ? otherUri == null : ownUri.equals(otherUri))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int activityHash = this.activity.hashCode();
        AdOverlay adOverlay = this.adOverlay;
        int uriHash = 0;
        int overlayHash = adOverlay == null ? 0 : adOverlay.hashCode();
        String gwsQueryId = this.gwsQueryId;
        int queryIdHash = gwsQueryId == null ? 0 : gwsQueryId.hashCode();
        String uri = this.uri;
        if (uri != null) {
            uriHash = uri.hashCode();
        }
        // Starting from the activity hash XOR 1000003, each step multiplies by 1000003 and XORs in
        // the next field's hash, so field order changes the result. A null field contributes 0.
        return ((((activityHash ^ 1000003) * 1000003 ^ overlayHash) * 1000003) ^ queryIdHash) * 1000003 ^ uriHash;
    }

    @Override
    public final String toString() {
        String activityText = this.activity.toString();
        String adOverlayText = String.valueOf(this.adOverlay);
        String gwsQueryId = this.gwsQueryId;
        String uri = this.uri;
        // Output reads OfflineUtilsParams{activity=..., adOverlay=..., gwsQueryId=..., uri=...}. A
        // null adOverlay prints as null through String.valueOf, and a null gwsQueryId prints as
        // null through StringBuilder.append.
        StringBuilder builder = StringParts.joinParts("OfflineUtilsParams{activity=", activityText, ", adOverlay=", adOverlayText, ", gwsQueryId=");
        builder.append(gwsQueryId);
        builder.append(", uri=");
        return StringConcat.appendAndBuild(builder, uri, "}");
    }
}
