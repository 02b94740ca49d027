/*
 * Holds a RequestBuilder together with an empty concurrent map of providers; nothing here fills or
 * reads the map.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ProviderRegistry
{
    public final ConcurrentHashMap providers;
    public final RequestBuilder settings;

    public ProviderRegistry(RequestBuilder settings)
    {
        this.providers = new ConcurrentHashMap();
        this.settings = settings;
    }
}
