/*
 * Value object holding a session id. Equality compares ids through Preconditions.areEqual, the
 * hash comes from the id, and toString gives the form SessionDetails(sessionId=...).
 */
package unnamed;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) obj;
        if (!Preconditions.areEqual(this.sessionId, sessionDetails.sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when sessionId is null.
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return CommonUtils2.appendStringChar(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
