/*
 * Runs one of several small UI or callback jobs, chosen by the type fixed at construction:
 * delivering a web token, focusing a list row when it is on screen, ending a load-more in a video
 * list, adding or refreshing a DLNA device that offers AVTransport, and passing a finished
 * purchase to a billing listener. Types 14, 9 and 8 share one pattern and differ only in the
 * holder and rectangle types.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;


import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.Collections;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.caldalia.vkvideoapp.Billing;

/**
 * One Runnable whose work is picked by type. Target and payload are cast per case, so objects of
 * other types throw ClassCastException when run. A type without its own case does nothing here
 * (the library-copy kinds are kept aside in DispatchRunnable4LibraryKinds).
 */
public final class DispatchRunnable4 implements Runnable {
    /**
     * Picks the case in run; values other than 15, 14, 13, 9, 8, 6 and 3 make run do nothing.
     */
    public final int type;
    public final Object target;
    public Object payload;


    /**
     * Argument order here is type, target, payload.
     */
    public DispatchRunnable4(int type, Object target, Object payload, boolean bl) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The order differs from the other constructor: payload first, target second, type last.
     * Swapping them changes which object each case casts.
     */
    public DispatchRunnable4(Object object, Object object2, int n2) {
        super();
        this.type = n2;
        this.payload = object;
        this.target = object2;
    }

    @Override
    public void run() {
        // Used only as the loop index over the device's services in case 6.
        int counter = 0;
        switch (this.type) {
            case 15: {
                ((WebTokenProvider) this.target).onTokenReceived((String) this.payload);
                return;
            }
            case 14: {
                VideoAlbumViewHolder holder = (VideoAlbumViewHolder) this.payload;
                // Focus is requested only if part of the row is visible on screen.
                // getGlobalVisibleRect writes the visible area into the adapter's shared tmpRect
                // and returns false when the view is fully clipped.
                if (holder.rootView.getGlobalVisibleRect(((VideoAlbumsAdapter) this.target).tmpRect)) {
                    holder.rootView.requestFocus();
                }
                return;
            }
            case 13: {
                VideoListAdapter adapter = (VideoListAdapter) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The optional callback runs first, even when no load-more is pending.
                if (runnable != null) {
                    runnable.run();
                }
                // Only a pending load-more causes snapshot mode to end, the snapshot rows to be
                // dropped and the whole list to be redrawn.
                if (adapter.loadingMore) {
                    adapter.loadingMore = false;
                    adapter.showingSnapshot = false;
                    adapter.snapshotList.clear();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 9: {
                GroupViewHolder holder = (GroupViewHolder) this.payload;
                if (holder.rootView.getGlobalVisibleRect(((GroupsAdapter) this.target).tmpRect)) {
                    holder.rootView.requestFocus();
                }
                return;
            }
            case 8: {
                FocusHelper holder = (FocusHelper) this.payload;
                if (holder.rootView.getGlobalVisibleRect((Rect) ((FocusRequest) this.target).youLabel)) {
                    holder.rootView.requestFocus();
                }
                return;
            }
            case 6: {
                Device device = (Device) this.payload;
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                // The update is dropped unless the dialog is still added, its adapter exists and
                // the device is fully hydrated.
                if (((DlnaDialog) callbackDispatcher.target).isAdded() && ((DlnaDialog) callbackDispatcher.target).deviceAdapter != null
                        && device != null && device.isFullyHydrated()) {
                    Service[] services = device.findServices();
                    int length = services.length;
                    for (; counter < length; counter++) {
                        // Only the first AVTransport service matters. The method returns after
                        // handling it, so the device is added to the list no more than once.
                        if (services[counter].getServiceType().getType().equals("AVTransport")) {
                            AvTransportItem item = new AvTransportItem(device);
                            int position = ((DlnaDialog) callbackDispatcher.target).deviceAdapter.getPosition(item);
                            // A device already in the list is removed and reinserted at the same
                            // index, so its row keeps its place. For example, a match at 2 is put
                            // back at 2; getPosition gives -1 for a new device, which is appended.
                            if (position >= 0) {
                                ((DlnaDialog) callbackDispatcher.target).deviceAdapter.remove(item);
                                ((DlnaDialog) callbackDispatcher.target).deviceAdapter.insert(item, position);
                                return;
                            }
                            ((DlnaDialog) callbackDispatcher.target).deviceAdapter.add(item);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 3: {
                Billing billing = (Billing) this.target;
                // Delivery is skipped when the billing object is destroyed or has no listener.
                if (!Billing.getDestroyed(billing) && Billing.getBillingListener(billing) != null) {
                    Billing.getBillingListener(billing).purchased((String) this.payload);
                }
                return;
            }
        }
    }
}
