/*
 * Binder stub that keeps an OverrideCallback and registers itself under the billing override
 * service callback interface descriptor.
 */
package unnamed;

public final class BillingOverrideCallbackStub extends BinderStub {
    public final OverrideCallback callback;

    public BillingOverrideCallbackStub(OverrideCallback callback) {
        super(1);
        this.callback = callback;
        attachInterface(this, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
    }
}
