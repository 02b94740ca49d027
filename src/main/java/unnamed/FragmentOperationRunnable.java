/*
 * Runnable for a fragment operation, with two behaviours chosen by operationType. Type 0 applies
 * the operation's final state to its fragment's view, but only while the operation is still in the
 * controller's pending list. Any other type removes the operation from both the pending and the
 * running lists.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class FragmentOperationRunnable implements Runnable {

    public final int operationType;

    public final OperationsController operationsOwner;
    public final FragmentOperation operation;

    public FragmentOperationRunnable(OperationsController operationsOwner, FragmentOperation operation, int operationType) {
        this.operationType = operationType;
        this.operationsOwner = operationsOwner;
        this.operation = operation;
    }

    @Override
    public final void run() {
        switch (this.operationType) {
            case 0: {
                // Apply the final state to the fragment's view while the operation is still pending
                ArrayList pending = this.operationsOwner.pendingOperations;
                FragmentOperation operation = this.operation;
                // Skips the view update once the operation has left the pending list, so a late
                // run does not override a newer state.
                if (pending.contains(operation)) {
                    int finalState = operation.finalState;
                    View view = operation.fragment.view;
                    // The fragment must have a view at this point; a null view fails the check
                    // before anything is applied.
                    Checks.checkNotNullValue(view, "operation.fragment.mView");
                    ViewStateApplier.apply(view, finalState);
                }
                return;
            }
            default: {
                OperationsController owner = this.operationsOwner;
                ArrayList pending = owner.pendingOperations;
                FragmentOperation operation = this.operation;
                // Removing from both lists ends the controller's tracking of this operation;
                // remove is a no-op if it was already gone.
                pending.remove(operation);
                owner.runningOperations.remove(operation);
                return;
            }
        }
    }
}
