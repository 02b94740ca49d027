/*
 * A BaseSwitch bound to a ServiceHost whose isEnabled answers false unconditionally.
 */
package unnamed;

public final class DisabledSwitch extends BaseSwitch {
    @Override
    public final boolean isEnabled() {
        return false;
    }

    public DisabledSwitch(ServiceHost serviceHost) {
        super(serviceHost);
    }
}
