/*
 * A single DataSetObserver that serves three kinds of targets, chosen by kind: 0 is a DataAdapter,
 * 1 is an AppDialog, and any other value is a TabLayout. Each callback casts target according to
 * kind. A mismatched pairing therefore throws ClassCastException only when a callback fires, not
 * at construction.
 */
package unnamed;

import android.database.DataSetObserver;

import com.google.android.material.tabs.TabLayout;

public final class ViewObserverDispatcher extends DataSetObserver {
    /**
     * 0 and 1 select the adapter and dialog branches; every other value falls to the TabLayout
     * branch.
     */
    public final int kind;
    public final Object target;

    public ViewObserverDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0: {
                DataAdapter dataAdapter = (DataAdapter) this.target;
                // The flag is set before notifying, so listeners reacting to the notification
                // already see the new validity.
                dataAdapter.dataValid = true;
                dataAdapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                AppDialog appDialog = (AppDialog) this.target;
                // Calls show() only if the dialog is already showing, so a data change never opens
                // a hidden dialog.
                if (appDialog.isShowing()) {
                    appDialog.show();
                }
                break;
            }
            default: {
                ((TabLayout) this.target).f();
                break;
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.kind) {
            case 0: {
                DataAdapter dataAdapter = (DataAdapter) this.target;
                dataAdapter.dataValid = false;
                dataAdapter.notifyDataSetInvalidated();
                break;
            }
            case 1: {
                ((AppDialog) this.target).dismiss();
                break;
            }
            default: {
                ((TabLayout) this.target).f();
                break;
            }
        }
    }
}
