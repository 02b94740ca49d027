/*
 * Hands out a listener handle the first time a known origin is requested, creating a tracker for
 * that origin and caching it.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ListenerRegistry2 implements ListenerConnector
{
    public static volatile ListenerRegistry2 INSTANCE;
    public final ConcurrentHashMap cache;
    public final TaskRunner appMeasurement;

    public ListenerRegistry2(TaskRunner appMeasurement)
    {
        p93.t(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.cache = new ConcurrentHashMap();
    }

    public final ListenerHandle getListener(String origin, MultiTypeHolder listener)
    {
        // Excluded origins get null before the cache is consulted.
        if (OriginFilter.excludedOrigins.contains(origin))
        {
            return null;
        }

        // A handle is returned only when a tracker is newly cached. A second call for an origin
        // already cached, an empty origin, or any origin other than "fiam" and "clx" yields null.
        if (origin.isEmpty() || !this.cache.containsKey(origin) || this.cache.get(origin) == null)
        {
            Object tracker;
            if ("fiam".equals(origin))
            {
                tracker = new SessionTrackers(this.appMeasurement, listener);
            } else if ("clx".equals(origin))
            {
                tracker = new ClientInfoWrapper(this.appMeasurement, listener);
            } else
            {
                tracker = null;
            }

            if (tracker != null)
            {
                this.cache.put(origin, tracker);
                return new ListenerHandle(18);
            }
        }

        return null;
    }
}
