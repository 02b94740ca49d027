/*
 * Snapshot of a SessionSettingsBuilder. tags, blockedIds and filters are wrapped read-only, but as
 * views they still reflect later changes to the builder's sets, while items, params and extras
 * share the builder's objects. Only lastUpdated can be reassigned after construction, and it
 * starts at 0.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class SessionSettings {
    public final int priority;

    public final boolean enabled;
    public final int retryCount;
    public long lastUpdated = 0;
    public final Set tags;
    public final Set blockedIds;
    public final Set filters;
    public final Bundle params;
    public final Bundle extras;
    public final ArrayList items;

    public SessionSettings(SessionSettingsBuilder builder) {
        this.items = builder.items;
        this.tags = Collections.unmodifiableSet(builder.tags);

        this.extras = builder.extras;

        Collections.unmodifiableMap(builder.extraMap);

        this.priority = builder.priority;

        this.blockedIds = Collections.unmodifiableSet(builder.blockedIds);
        this.params = builder.params;
        this.filters = Collections.unmodifiableSet(builder.filters);
        this.enabled = builder.enabled;

        this.retryCount = builder.retryCount;
    }
}
