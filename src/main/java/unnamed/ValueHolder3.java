/*
 * Holds a fixed value beside a volatile enabled flag that starts as true, so writes to the flag
 * are visible across threads. toString renders both, for example "{abc,true}".
 */
package unnamed;

public final class ValueHolder3 {
    public volatile boolean enabled = true;
    public final Object value;

    public ValueHolder3(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return "{" + this.value + "," + this.enabled + "}";
    }
}
