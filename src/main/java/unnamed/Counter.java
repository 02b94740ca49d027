/*
 * Abstract counter; increment stores getCount() plus one via setValue, so 4 becomes 5.
 */
package unnamed;

public abstract class Counter {
    public abstract Object getValue();

    public abstract void setValue(int newValue);

    public abstract int getCount();

    public static void increment(Counter counter) {
        counter.setValue(counter.getCount() + 1);
    }
}
