package unnamed;

// library-copy kinds of DispatchRunnable3, moved out of the build; nothing in the program
// constructs them.

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Kinds 4, 11, 14, 16 and 26 of DispatchRunnable3 (an ad widget's state update, side sheet
 * settling, the crash reporter's key/value
 * write, an ad view holder task and an ad event), kept aside out of the build.
 */
public final class DispatchRunnable3LibraryKinds implements Runnable {

    public final int type;
    public final Object target;

    public DispatchRunnable3LibraryKinds(final int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Writes the marked key/value map once and clears the mark.
    private void writePendingMap() {
        Response response = (Response) target;
        AtomicReference pendingWrite = (AtomicReference) response.pendingWrite;
        Map map = null;
        pendingWrite.set(null);
        synchronized (response) {
            if (((AtomicMarkableReference) response.entries).isMarked()) {
                map = ((KeyValueStore) ((AtomicMarkableReference) response.entries).getReference()).toMap();
                AtomicMarkableReference entries = (AtomicMarkableReference) response.entries;
                entries.set((KeyValueStore) entries.getReference(), false);
            }
        }
        if (map != null) {
            UserDataStore store = (UserDataStore) response.store;
            ((KeyValueWriter) store.writer).write((String) store.fileKey, map, response.scope);
        }
    }

    @Override
    public void run() {
        switch (type) {
            case 11:
                SettlingTracker settlingTracker = (SettlingTracker) target;
                settlingTracker.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) settlingTracker.behavior;
                DragHelper dragHelper = behavior.j;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settlingTracker.continueSettling(settlingTracker.targetState);
                } else if (behavior.i == 2) {
                    behavior.x(settlingTracker.targetState);
                }
                break;
            case 4:
                ((AnimatedView) target).updateState();
                break;
            case 14:
                writePendingMap();
                break;
            case 16:
                BaseViewHolder holder = (BaseViewHolder) target;
                TaskExecutor executor = (TaskExecutor) holder.executor;
                SwitchTask task = new SwitchTask(1, holder);
                ((SerialExecutor) executor).execute(task);
                break;
            case 26:
                yads.oh0.b((PendingAdEvent) target);
                break;
        }
    }
}
