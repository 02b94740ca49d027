/*
 * Supplies one shared UNSET instance, a ViewState subclass built with -1.
 */
package unnamed;

final public class UnsetValue extends ViewState {

    public static final UnsetValue UNSET = new UnsetValue(-1);

    public UnsetValue(int count) {
        super(count);
    }
}
