/*
 * A Runnable that does one of several small UI or lifecycle tasks, chosen by an integer task type.
 * The type decides how target and payload are cast. Type 1 unregisters lifecycle callbacks, type 2
 * passes a result on, type 6 removes a device from a dialog's list, type 10 starts a key seek, and
 * type 13 focuses a visible view. Unlisted types do nothing.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ArrayAdapter;
import android.widget.Button;

import java.util.ArrayList;

import org.fourthline.cling.model.meta.Device;

public final class MultiTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public Object payload;

    public MultiTaskRunnable(Object payload, Object target, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Same fields as the other constructor, but target comes before payload; the boolean is
     * ignored.
     */
    public MultiTaskRunnable(int taskType, Object target, Object payload, boolean flag) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            case 1: {
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((LifecycleTracker) this.target);
                return;
            }
            // The AlbumUpdater is reached through the RunnableTask2 held in target, and the
            // payload is handed on as the result unchanged.
            case 2: {
                ((AlbumUpdater) ((RunnableTask2) this.target).target).onResult(this.payload);
                return;
            }
            case 6: {
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                // The dialog is checked because the task may run after it was detached, when its
                // list should no longer be changed.
                if (((DlnaDialog) callbackDispatcher.target).isAdded()) {
                    ArrayAdapter deviceAdapter = ((DlnaDialog) callbackDispatcher.target).deviceAdapter;
                    if (deviceAdapter != null) {
                        // ArrayAdapter.remove finds the item by equals, so a fresh wrapper removes
                        // the existing entry only if AvTransportItem equality compares the wrapped
                        // device.
                        deviceAdapter.remove(new AvTransportItem((Device) this.payload));
                    }
                }
                return;
            }
            case 10: {
                ((TimeBarKeyListener) this.target).beginKeySeek((View) this.payload, false);
                return;
            }
            case 13: {
                VideoViewHolder2 videoViewHolder2 = (VideoViewHolder2) this.payload;
                // getGlobalVisibleRect fills the adapter's shared bounds rectangle and returns
                // false when no part of the view is on screen; focus is requested only when some
                // part is visible.
                if (!videoViewHolder2.view.getGlobalVisibleRect(((VideoListAdapter) this.target).bounds)) {
                    return;
                }
                videoViewHolder2.view.requestFocus();
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.taskType) {
            default: {
                return super.toString();
            }
        }
    }

}
