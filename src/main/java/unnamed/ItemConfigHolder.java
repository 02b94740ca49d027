/*
 * Pairs a uid with an ItemAdapter and serves them as a ConfigSource. config is read from
 * adapter.itemConfig once, at construction, so later reassignments of that adapter field are not
 * seen here.
 */
package unnamed;

public final class ItemConfigHolder implements ConfigSource {
    public final Object uid;
    public final ItemAdapter adapter;
    public ItemConfig config;

    public ItemConfigHolder(Object obj, ItemAdapter adapter) {
        this.uid = obj;
        this.adapter = adapter;
        this.config = adapter.itemConfig;
    }

    @Override
    public final ItemConfig getConfig() {
        return this.config;
    }

    @Override
    public final Object getUid() {
        return this.uid;
    }
}
