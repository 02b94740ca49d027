/*
 * Supplies one of two objects built from the Context returned by the wrapped Marker, picked by
 * index. Index 0 yields the app's package name, and any other index builds a new
 * EventDatabaseHelper for a fixed database name at the current schema version, so each get() call
 * on that path makes a fresh helper.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements ComponentMarker {
    public final int index;
    public final Marker contextProvider;

    public ContextProvider(Marker contextProvider, int index) {
        this.index = index;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                String pkg = ((Context) this.contextProvider.get()).getPackageName();
                // A null package name is rejected with a NullPointerException rather than
                // returned, so callers of index 0 never see null.
                if (pkg == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return pkg;
            }
            default: {
                Context ctx = (Context) this.contextProvider.get();
                int version = Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION);
                return new EventDatabaseHelper(ctx, "com.google.android.datatransport.events", version);
            }
        }
    }
}
