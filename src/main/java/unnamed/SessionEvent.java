/*
 * Value object pairing session and application details for an event whose type is always
 * SESSION_START. Equality compares only the two fields, while the hash and the string also include
 * the constant type.
 */
package unnamed;

public final class SessionEvent {
    public final SessionDetails sessionData;
    public final ApplicationDetails applicationInfo;

    public SessionEvent(SessionDetails sessionData, ApplicationDetails applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionEvent)) {
            return false;
        }
        SessionEvent sessionEvent = (SessionEvent) obj;
        return this.sessionData.equals(sessionEvent.sessionData) && this.applicationInfo.equals(sessionEvent.applicationInfo);
    }

    public final int hashCode() {
        // Computed as (31 * typeHash + sessionHash) * 31 + appHash, so the constant type shifts
        // every hash by the same amount and equal events still hash equal.
        return this.applicationInfo.hashCode() + ((this.sessionData.hashCode() + (SessionEventType.SESSION_START.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "SessionEvent(eventType=" + SessionEventType.SESSION_START + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ')';
    }
}
