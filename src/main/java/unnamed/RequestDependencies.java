/*
 * Holds an executor, a data store, a value transformer and a click-data sink as final fields; note
 * the constructor takes the store before the transformer and sink.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class RequestDependencies {

    public final Executor executor;
    public final ValueTransformer transformer;
    public final ClickData sink;
    public final DataStore store;

    public RequestDependencies(Executor executor, DataStore store, ValueTransformer transformer, ClickData sink) {
        this.executor = executor;
        this.transformer = transformer;
        this.store = store;
        this.sink = sink;
    }
}
