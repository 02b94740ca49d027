/*
 * Runs one of two deferred jobs, chosen by mode, which each constructor fixes along with the
 * fields it fills. Mode 0 passes a list of items to the session reached through host.e, either
 * whole (index -1) or at a position, and then hands the pending object to that session. Mode 1
 * queues a cleanup task on the guard. It then dispatches io at once when the active network is
 * connected, or queues a deferred task when it is not. A SynchronizationException reschedules io
 * with the index raised by one, and the callback runnable runs last in every case.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseBooleanArray;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

import java.util.List;

/**
 * library-copy kinds of DispatchRunnable, moved out of the build; nothing in the program
 * constructs them. Mode 0 applies items to a media session, and mode 1 dispatches io according
 * to network state (datatransport's upload scheduler).
 */
public final class DispatchRunnableLibraryKinds {
  /**
   * 0 or 1, fixed by the constructor; run() treats any value other than 0 as mode 1.
   */
  public int mode;
  public Object target;
  public Object payload;
  public int index;
  public Object callback;

  public DispatchRunnableLibraryKinds(aq6 host, int i, List items, vt3 pending) {
    this.mode = 0;
    this.target = host;
    this.index = i;
    this.payload = items;
    this.callback = pending;
  }

  public DispatchRunnableLibraryKinds(qn owner, io_2 io, int i, Runnable runnable) {
    this.mode = 1;
    this.target = owner;
    this.payload = io;
    this.index = i;
    this.callback = runnable;
  }

  public final void run() {
    switch (this.mode) {
      case 0:
        aq6 host = (aq6) this.target;
        List list = (List) this.payload;
        vt3 pending = (vt3) this.callback;
        su3 session = ((gv3) host.e).h;
        int i = this.index;
        // -1 means no position, so the whole list goes to p2; any other index goes to C1 with that
        // index.
        if (i == -1) {
          session.t.p2(list);
        } else {
          session.t.C1(i, list);
        }
        new SparseBooleanArray().append(20, true);
        Object ignored = ec4.b;
        session.p(pending);
        break;
      default:
        qn owner = (qn) this.target;
        io_2 io = (io_2) this.payload;
        int i2 = this.index;
        Runnable runnable = (Runnable) this.callback;
        ui5 guard = (ui5) owner.f;
        try {
          try {
            xd2 store = (xd2) owner.c;
            Objects.requireNonNull(store);
            vv3 cleanupTask = new vv3(23, store);
            ((rx4) guard).h(cleanupTask);
            NetworkInfo activeNetworkInfo =
                ((ConnectivityManager) ((Context) owner.a).getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, and it takes the queued path
            // just as a disconnected one does.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
              owner.l(io, i2);
            } else {
              mf2 pendingTask = new mf2(owner, io, i2, 3);
              ((rx4) guard).h(pendingTask);
            }
          } catch (SynchronizationException unused) {
            sd8 scheduler = (sd8) owner.d;
            // The rescheduled call gets the index plus one: an index of 2 is passed to P as 3,
            // with false as its last argument.
            i2++;
            scheduler.P(io, i2, false);
          }
          break;
        } finally {
          // Runs in mode 1 whether the dispatch, the queuing or the rescheduling completed or
          // threw.
          runnable.run();
        }
    }
  }
}
