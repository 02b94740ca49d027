/*
 * A lazy ValueProvider that calls the wrapped provider at most once, under double-checked locking
 * on a sentinel, and then serves the cached result.
 */
package unnamed;

public final class SingletonLazy implements ValueProvider {
    public static final Object uninitialized = new Object();
    public volatile Object value;
    public volatile ValueProvider provider;

    public SingletonLazy(ValueProvider provider) {
        this.value = uninitialized;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object a = this.value;
        Object obj2 = SingletonLazy.uninitialized;
        // Comparing against the private sentinel lets a null result be cached too, because null
        // differs from the sentinel.
        if (a == obj2) {
            synchronized (this) {
                a = this.value;
                if (a == obj2) {
                    a = this.provider.get();
                    this.value = a;
                    // The provider is dropped only after a successful store. If get throws, value
                    // stays the sentinel and the next call retries with the same provider.
                    this.provider = null;
                }
            }
        }
        return a;
    }
}
