/*
 * Runs one of three actions on a LoadingPeriod, chosen by the action code: 0 sets pendingRetry, 1
 * calls finishPrepare, and any other code passes the period to its callback's onContinueLoading
 * unless the period was released.
 */
package unnamed;

public final class DispatchRunnable5 implements Runnable {

    public final LoadingPeriod owner;
    public final int action;

    public DispatchRunnable5(LoadingPeriod owner, int action) {

        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                owner.pendingRetry = true;
                break;
            case 1:
                owner.finishPrepare();
                break;
            default:
                LoadingPeriod lifecycleRegistry = owner;
                if (!lifecycleRegistry.released) {
                    PeriodCallback property = lifecycleRegistry.callback;
                    property.onContinueLoading(lifecycleRegistry);
                }
        }
    }
}
