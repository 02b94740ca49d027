/*
 * Each handle call ignores both of its arguments and sets the host component's layout to primary 2
 * and secondary 22. host.component must be a ComponentHolder.
 */
package unnamed;

public final class TargetedActionHandler implements ActionListener {
    public final TargetHost host;

    public TargetedActionHandler(TargetHost host) {
        this.host = host;
    }

    @Override
    public final void handle(MediaSource2 mediaSource2, ModelState mediaSession) {
        LayoutConfig layoutHolder = ((ComponentHolder) this.host.component).layout;
        layoutHolder.setPrimary(2);
        layoutHolder.setSecondary(22);
    }
}
