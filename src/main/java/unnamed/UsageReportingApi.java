/*
 * Builds one static ServiceApi named "UsageReporting.API" from a ClientFactory and a VideoHelpers
 * key at class load.
 */
package unnamed;

public abstract class UsageReportingApi {
    public static final ServiceApi API;

    static {
        VideoHelpers key = new VideoHelpers();
        ClientFactory factory = new ClientFactory(6);
        API = new ServiceApi("UsageReporting.API", factory, key);
    }
}
