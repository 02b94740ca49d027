/*
 * Mutable holder for one analytics session's device, app and counter fields, tied to a
 * SessionStore. startupTime is read once, when the class loads, so every instance's sessionStart
 * starts at that same moment until it is reassigned.
 */
package unnamed;

public final class AppSession {
    public static final AnalyticsLogger LOGGER = new AnalyticsLogger("ApplicationAnalyticsSession", null);
    public static long startupTime = System.currentTimeMillis();
    public String sessionId;
    public String previousSessionId;
    public String deviceModel;
    public int sessionCount;
    public boolean wasForeground;
    public int sessionIndex;
    public String osVersion = "";
    public String locale = "";
    public String packageName = "";
    public String appName = "";
    public String appVersion = "";
    public String installer = "";
    public int eventCount = 0;
    public long sessionStart = AppSession.startupTime;
    public int sequence = 1;
    public final SessionStore store;

    public AppSession(SessionStore sessionStore) {
        this.store = sessionStore;
    }
}
