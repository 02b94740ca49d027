/*
 * Illegal-argument error whose message reports an unpaired surrogate at the given index and limit.
 */
package unnamed;

public final class UnpairedSurrogateException2 extends IllegalArgumentException {

    public UnpairedSurrogateException2(int index, int limit) {
        super(JsonBuilder.format(index, limit, "Unpaired surrogate at index ", ""));
    }
}
