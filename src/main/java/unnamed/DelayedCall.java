/*
 * Keeps a request code and a value, and passes the value to the base holder's setValue when
 * dispatchValue is called.
 */
package unnamed;

public final class DelayedCall extends ValueHolderBase {
    public final int requestCode;
    public final Object value;

    public DelayedCall(int requestCode, Object value) {
        this.requestCode = requestCode;
        this.value = value;
    }

    public final void dispatchValue() {
        super.setValue(this.value);
    }
}
