/*
 * Calls a named method with string arguments on a bridge object and registers itself with the
 * global task tracker when constructed. After the call returns or throws, it posts a follow-up
 * runnable to the main handler. When the background bridge flag is on and the target is an
 * OffThreadBridge, its future comes from a callable submitted to a background executor instead of
 * the inherited path.
 */
package unnamed;

public final class DelayedCallbackTask extends ForwardingPlayer {
    public final AdWebView handler;
    public final BridgeBase target;
    public final String name;
    public final String[] args;

    public DelayedCallbackTask(AdWebView handler, BridgeBase target, String name, String[] args) {
        super(8);
        this.handler = handler;
        this.target = target;
        this.name = name;
        this.args = args;
        AppGlobals.instance.taskTracker.tasks.add(this);
    }

    @Override
    public final void prepareInternal() {
        try {
            target.call(name, args);
        } finally {
            // This is in finally so the main-thread follow-up is posted even when the bridge call
            // throws.
            AdsGlobals.mainHandler.post(new TaskRunnable(22, this));
        }
    }

    @Override
    public final ListenableFuture toListenableFuture() {
        if (((Boolean) FlagSettings.instance.flags.get(FlagKeys.BACKGROUND_BRIDGE_CALL)).booleanValue() && target instanceof OffThreadBridge) {
            return Executors2.background.submit(new TaskCallable(5, this));
        }
        return super.toListenableFuture();
    }
}
