/*
 * Wraps the adapter's target, cast to SettingsSource, in a new SessionSettings held as provider.
 */
package unnamed;

public final class ProviderHolder {
    public final SessionSettings provider;

    public ProviderHolder(MultiCallbackAdapter multiCallbackAdapter) {
        this.provider = new SessionSettings((SettingsSource) multiCallbackAdapter.target);
    }
}
