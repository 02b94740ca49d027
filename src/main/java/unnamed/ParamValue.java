package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One measurement flag: its name, default value and kind (0 long, 1 boolean, 3 string), read
 * through the SignalHandler that made it. counter counts flag updates, so cached values are read
 * again after one.
 */
public final class ParamValue {
    public static final Object SENTINEL = new Object();
    public static final AtomicInteger counter = new AtomicInteger();

    public final Object handler;
    public final String name;
    public final Object defaultValue;
    public final int kind;

    public ParamValue(Object handler, String name, Object defaultValue, int kind) {
        this.handler = handler;
        this.name = name;
        this.defaultValue = defaultValue;
        this.kind = kind;
    }
}
