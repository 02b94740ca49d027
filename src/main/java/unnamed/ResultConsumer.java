/*
 * Receives a Boolean result and reports it to the BackupFragment through onExportFinished. The
 * call also passes false and the String currently held in the shared reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultConsumer implements AlbumUpdater {

    public final int index;
    public final BackupFragment presenter;
    public final AtomicReference reference;

    public ResultConsumer(BackupFragment fragment, AtomicReference reference, int index) {
        this.index = index;
        this.presenter = fragment;
        this.reference = reference;
    }

    @Override
    public final void onResult(Object object) {
        // Each value of index leads to the same onExportFinished call.
        int kind = this.index;
        // The result must be a Boolean or null, otherwise the cast throws a ClassCastException.
        Boolean success = (Boolean) object;
        switch (kind) {
            case 0: {
                BackupFragment fragment = presenter;
                // The reference is read when the result arrives, so a value stored after
                // construction is the one reported.
                fragment.onExportFinished(success, false, (String) reference.get());
                break;
            }
            case 1: {
                BackupFragment fragment = presenter;
                fragment.onExportFinished(success, false, (String) reference.get());
                break;
            }
            default: {
                BackupFragment fragment = presenter;
                fragment.onExportFinished(success, false, (String) reference.get());
                break;
            }
        }
    }
}
