/*
 * When run, delivers one load event to the listener of the dispatcher's owner. Action 0 reports
 * discarded data and any other action reports changed data, and both take the index and ItemKey
 * from the pair plus the LoadData.
 */
package unnamed;

import android.util.Pair;

import java.util.Objects;

public final class ListenerEventTask implements Runnable {
    public final int action;
    public final ListenerDispatcher dispatcher;
    public final Pair pair;
    public final LoadData loadData;

    public ListenerEventTask(ListenerDispatcher dispatcher, Pair pair, LoadData loadData, int action) {
        this.action = action;
        this.dispatcher = dispatcher;
        this.pair = pair;
        this.loadData = loadData;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                PeriodEventListener listener = (PeriodEventListener) dispatcher.owner.listener;
                // The pair must hold an Integer first and an ItemKey second, or the casts throw.
                int index = ((Integer) pair.first).intValue();
                ItemKey key = (ItemKey) pair.second;
                // Only this path rejects a null key before calling the listener.
                Objects.requireNonNull(key);
                listener.onDataDiscarded(index, key, loadData);
                return;
            }
            default: {
                PeriodEventListener listener = (PeriodEventListener) dispatcher.owner.listener;
                listener.onDataChanged(((Integer) pair.first).intValue(), (ItemKey) pair.second, loadData);
                return;
            }
        }
    }
}
