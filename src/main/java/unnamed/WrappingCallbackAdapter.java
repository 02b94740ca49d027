/*
 * Final subclass of lw9 that only passes the given pw9 to the superclass constructor.
 */
package unnamed;

public final class WrappingCallbackAdapter extends lw9 {

    public WrappingCallbackAdapter(pw9 adapter) {
        super(adapter);
    }
}
