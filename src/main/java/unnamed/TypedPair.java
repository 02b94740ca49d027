/*
 * Holds a ValueSource and a ValueCallback2 in two final fields set once by the constructor.
 */
package unnamed;

public final class TypedPair {

    public final ValueCallback2 second;
    public final ValueSource first;

    public TypedPair(ValueSource first, ValueCallback2 second) {
        this.second = second;
        this.first = first;
    }
}
