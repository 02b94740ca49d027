package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** Singleton factory that creates a fresh ArrayList. */
public final class ListFactory implements Serializable, ObjectFactory {

    /**
     * The factory holds no state, so this one instance serves every caller.
     */
    public static final ListFactory INSTANCE = new ListFactory();

    /**
     * Creates an ArrayList with a starting capacity of 2.
     */
    @Override
    public Object create() {
        return new ArrayList<>(2);
    }
}
