/*
 * Runs one job per instance, picked by kind, against a target whose type depends on that kind. The
 * constructor fixes both fields, and run() casts the target to the type its case expects. Kind 14
 * drains a task runner's queue through drainQueue. Kind 9 is a pool thread's whole life: it runs
 * queued jobs, waits, and may retire. Kind 12 keeps handling an end point until B() reports it may
 * stop. Every kind not listed falls to the default case.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import org.eclipse.jetty.io.EofException;
import androidx.work.Worker;

// library-copy kinds of TaskRunnable, moved out of the build; nothing in the program constructs them.

/**
 * Kinds of TaskRunnable that serve copied library internals (live data posting, media route
 * dialog, list fragment focus, a server thread pool and end point, an HTTP task runner, layout
 * managers, text fields, the toolbar action bar, view pager, workers, the sign-in client and the
 * default kind), kept aside out of the build.
 */
public final class TaskRunnableLibraryKinds implements Runnable {

    /**
     * Selects the case in run(). Kinds 3, 8, 16, 19, 21 and 23 to 26, like any other unlisted
     * value, reach the default case, which casts target through fh3. A kind paired with the wrong
     * target therefore fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public TaskRunnableLibraryKinds(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Loops until c() yields no task, with each task taken while holding the runner's monitor but
     * run outside it. If a task throws, this same runnable is handed to the runner's executor
     * before the throwable is rethrown. The remaining tasks then go on in another thread while
     * this one ends with the failure.
     */
    private final void drainQueue() {
        while (true) {
            ok5 runner = (ok5) this.target;
            hk5 task;
            synchronized (runner) {
                task = runner.c();
            }
            if (task == null) {
                return;
            }
            nk5 queue = task.c;
            p93.r(queue);
            ok5 taskRunner = (ok5) this.target;
            // Checked once per task so that the start message, the elapsed time and the finish or
            // failure message come as a set.
            boolean isLoggable = ok5.i.isLoggable(Level.FINE);
            long startNanos;
            if (isLoggable) {
                startNanos = System.nanoTime();
                w3.a(task, queue, "starting");
            } else {
                // Read only when isLoggable is true, so -1 never reaches the elapsed-time log.
                startNanos = -1L;
            }
            try {
                ok5.a(taskRunner, task);
            } catch (Throwable e) {
                // Hand the remaining work to a fresh thread before propagating the failure
                try {
                    ((ThreadPoolExecutor) taskRunner.a.c).execute(this);
                    // The finally below logs the failure after the resubmission. Say the third
                    // task throws: the first two were logged as finished, the third as failed, and
                    // this runnable is queued again.
                    throw e;
                } finally {
                    if (isLoggable) {
                        w3.a(task, queue, "failed a run in ".concat(w3.i(System.nanoTime() - startNanos)));
                    }
                }
            }
            if (isLoggable) {
                w3.a(task, queue, "finished run in ".concat(w3.i(System.nanoTime() - startNanos)));
            }
        }
    }


    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // The pending value is taken and the field reset to the static k in one locked step,
            // so each posted value is read once. setValue runs only after the lock is released.
            case 1: {
                Object pendingData;
                synchronized (((androidx.lifecycle.MutableLiveData) this.target).a) {
                    pendingData = ((androidx.lifecycle.MutableLiveData) this.target).f;
                    ((androidx.lifecycle.MutableLiveData) this.target).f = androidx.lifecycle.MutableLiveData.k;
                }
                ((androidx.lifecycle.MutableLiveData) this.target).setValue(pendingData);
                return;
            }
            case 2:
                ((wj3) this.target).a();
                return;
            // l(true) and a layout request on G come first. The kind 3 listener then sees the
            // layout pass that request starts.
            case 4: {
                androidx.mediarouter.app.MediaRouteControllerDialog dialog = (androidx.mediarouter.app.MediaRouteControllerDialog) this.target;
                dialog.l(true);
                dialog.G.requestLayout();
                dialog.G.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(3, dialog));
                return;
            }
            case 5: {
                androidx.mediarouter.app.MediaRouteControllerDialog dialog = ((fs3) this.target).b;
                // O is cleared only when set. s(f0) follows only while e0 is true.
                if (dialog.O != null) {
                    dialog.O = null;
                    if (dialog.e0) {
                        dialog.s(dialog.f0);
                    }
                }
                return;
            }
            case 6: {
                ViewGroup viewGroup = ((jg4) this.target).a0;
                // The group reports itself as the focusable view that became available.
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            }
            case 7:
                ((lg4) this.target).g();
                return;
            // idleCount covers only the waiting span, and the inner finally decrements it even on
            // interrupt. With idleTimeout at or below zero the thread blocks in take()
            // indefinitely. Otherwise it may retire while threadCount exceeds k. Example: timeout
            // 60000, k 2, four threads, last shrink at 100000, now 170000. Since 70000 > 60000,
            // one thread sets the time to 170000 and the count to 3, then returns. Another thread
            // holding the old time fails its CAS and polls up to 60000 ms.
            case 9: {
                qk4 pool = (qk4) this.target;
                AtomicLong lastShrinkTime = pool.d;
                int idleTimeout = pool.i;
                AtomicInteger idleCount = pool.c;
                s90 threadSet = pool.e;
                AtomicInteger threadCount = pool.b;
                boolean shrink = false;
                try {
                    Runnable runnable = (Runnable) ((Queue) pool.g).poll();
                    while (pool.isRunning()) {
                        while (runnable != null && pool.isRunning()) {
                            runnable.run();
                            runnable = (Runnable) ((Queue) pool.g).poll();
                        }
                        // Wait for the next job; an idle thread may retire when the pool has more than its minimum
                        try {
                            idleCount.incrementAndGet();
                            while (pool.isRunning() && runnable == null) {
                                if (idleTimeout <= 0) {
                                    runnable = (Runnable) ((BlockingQueue) pool.g).take();
                                    continue;
                                }
                                int count = threadCount.get();
                                if (count > pool.k) {
                                    long lastShrink = lastShrinkTime.get();
                                    long currentTimeMillis = System.currentTimeMillis();
                                    if (lastShrink == 0L || currentTimeMillis - lastShrink > idleTimeout) {
                                        // Both compare-and-sets must succeed. If the time update
                                        // wins but the count changed meanwhile, shrink stays false
                                        // and the thread keeps waiting.
                                        shrink = lastShrinkTime.compareAndSet(lastShrink, currentTimeMillis)
                                                && threadCount.compareAndSet(count, count - 1);
                                        if (shrink) {
                                            return;
                                        }
                                    }
                                }
                                runnable = (Runnable) ((BlockingQueue) pool.g).poll(idleTimeout, TimeUnit.MILLISECONDS);
                            }
                        } finally {
                            idleCount.decrementAndGet();
                        }
                    }
                } catch (InterruptedException e) {
                    ((ye5) qk4.q).k(e);
                } catch (Exception e) {
                    ((ye5) qk4.q).p(e);
                } finally {
                    // A retiring thread already lowered the count through its compare-and-set, so
                    // it is lowered here only on other exits. Every exit removes the thread from
                    // the set.
                    if (!shrink) {
                        threadCount.decrementAndGet();
                    }
                    threadSet.remove(Thread.currentThread());
                }
                return;
            }
            case 10:
                ((xl0) this.target).f();
                return;
            case 11: {
                wu4 task = (wu4) this.target;
                task.d.h(task);
                return;
            }
            // The inner loop keeps calling q.a() and switching q to whatever comes back, logging
            // each replacement, until the same object returns. A ClosedChannelException is only
            // logged. EOF, other IO failures and any other throwable also close the end point.
            case 12: {
                l35 endPoint = (l35) this.target;
                boolean dispatched = true;
                try {
                    while (dispatched) {
                        try {
                            // Keep handling while the connection replaces itself with a new one
                            while (true) {
                                hg next = (hg) endPoint.q.a();
                                if (next == endPoint.q) {
                                    break;
                                }
                                ((ye5) l35.A).d("{} replaced {}", new Object[] {next, endPoint.q});
                                endPoint.q = next;
                                endPoint.m.getClass();
                            }
                        } catch (ClosedChannelException e) {
                            ((ye5) l35.A).k(e);
                        } catch (EofException e) {
                            ((ye5) l35.A).c("EOF", e);
                            try {
                                endPoint.close();
                            } catch (IOException closeError) {
                                ((ye5) l35.A).k(closeError);
                            }
                        } catch (IOException e) {
                            ((ye5) l35.A).o(e.toString(), new Object[0]);
                            try {
                                endPoint.close();
                            } catch (IOException closeError) {
                                ((ye5) l35.A).k(closeError);
                            }
                        } catch (Throwable e) {
                            ((ye5) l35.A).n("handle failed", e);
                            try {
                                endPoint.close();
                            } catch (IOException closeError) {
                                ((ye5) l35.A).k(closeError);
                            }
                        } finally {
                            // The z flag makes this run at most once per end point, and only while
                            // n() holds and channel b is open. C() runs whether or not q.d()
                            // throws.
                            if (!endPoint.z && endPoint.n() && endPoint.b.isOpen()) {
                                endPoint.z = true;
                                try {
                                    endPoint.q.d();
                                } catch (Throwable e) {
                                    ((ye5) l35.A).n("onInputShutdown failed", e);
                                    try {
                                        endPoint.close();
                                    } catch (IOException closeError) {
                                        ((ye5) l35.A).k(closeError);
                                    }
                                } finally {
                                    endPoint.C();
                                }
                            }
                            // A false B() sends the loop round again.
                            dispatched = !endPoint.B();
                        }
                    }
                } finally {
                    // Still true only when a throw escaped the finally before this reassignment.
                    // B() is then retried, with a log line each time, until it returns true.
                    if (dispatched) {
                        for (boolean undispatched = endPoint.B(); !undispatched; undispatched = endPoint.B()) {
                            ((ye5) l35.A).o("SCEP.run() finally DISPATCHED", new Object[0]);
                        }
                    }
                }
                return;
            }
            case 13:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            case 14:
                drainQueue();
                return;
            case 15: {
                View h = ((TextInputLayout) this.target).d.h;
                h.performClick();
                // Ends any drawable transition the click started, so the view shows its new state
                // at once.
                h.jumpDrawablesToCurrentState();
                return;
            }
            // w() before the rebuild is paired with v() in the finally, so v() runs even on the
            // early return or a throwing callback. A menu that is not a wx3 gets neither call.
            case 17: {
                un5 actionBar = (un5) this.target;
                Window.Callback callback = actionBar.v;
                Menu menu = actionBar.X();
                wx3 menuBuilder = menu instanceof wx3 ? (wx3) menu : null;
                if (menuBuilder != null) {
                    menuBuilder.w();
                }
                try {
                    menu.clear();
                    // If either callback declines, the menu is cleared again and left empty.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.v();
                    }
                }
            }
            case 18:
                ((qx2) this.target).stopIfActive();
                return;
            case 20:
                ((s26) this.target).o(0);
                return;
            case 22: {
                ViewPager viewPager = (ViewPager) this.target;
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            }
            // A result from doWork goes to g.j and any throwable to g.k, so this case never throws
            // out of run().
            case 27: {
                Worker worker = (Worker) this.target;
                try {
                    AdResult doWork = worker.doWork();
                    worker.g.j(doWork);
                    return;
                } catch (Throwable e) {
                    worker.g.k(e);
                    return;
                }
            }
            case 28:
                ((de6) this.target).f();
                return;
            // target must be an fh3 whose c is a de6. The message passed to b names the client's
            // runtime class.
            default: {
                sa client = ((de6) ((fh3) this.target).c).c;
                client.b(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
        }
    }
}
