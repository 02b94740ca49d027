/*
 * Runs one of many unrelated deferred actions, picked by the integer type, with the two Object
 * fields target and source cast to whatever that kind expects. The run method switches on type;
 * most kinds work inline, while kinds 19, 24, 26 and 28 hand off to private helpers that read the
 * same two fields. The kinds share no state with each other; they change the objects they are
 * given, and several lock those objects first. Kind 10 posts itself back to its RecyclerView, so
 * one instance can run many times, and toString gives a custom description only for kind 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;

import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
// library-copy kinds of RunnableTask2, moved out of the build; nothing in the program constructs them.

/**
 * Kinds of RunnableTask2 that serve copied library internals (future callbacks, the overflow menu
 * popup, activity recreation, constraint trackers, item animators and item touch helper, WorkManager
 * scheduling, serial execution and foreground workers, Glide's first-frame waiter, sign-in, billing,
 * ads signals, clearcut logging, cast device status, ad web views and the default kind), kept aside
 * out of the build.
 */
public final class RunnableTask2LibraryKinds implements Runnable {
  /**
   * Chooses the branch of run; any value without its own case goes to the default branch, which
   * handles a message for an ad web view.
   */
  public final int type;
  /**
   * Its meaning depends on type, for example a listener in kind 0, a script string in kinds 24 and
   * 25, or a Bitmap in kind 26.
   */
  public final Object target;
  public final Object source;

  /**
   * Kind 19: converts the router in the first slot of the target array and pushes it to the front
   * of the dispatcher's queue, so it is taken before anything already waiting. A null first slot
   * changes nothing.
   */
  private final void addFirstToQueue() {
    MessageDispatcher dispatcher = (MessageDispatcher) this.source;
    MessageRouter router = ((MessageRouter[]) this.target)[0];
    if (router != null) {
      TaskQueue queue = dispatcher.queue;
      QueuedMessage message = MessageConverter.toQueued(router);
      // The deque is changed under the queue's own monitor, so the other code reading it must lock
      // the same object.
      synchronized (queue) {
        queue.deque.addFirst(message);
      }
      return;
    }
  }

  /**
   * Kind 24: runs the target script in the source web view, checking once per process whether
   * evaluateJavascript works before using it.
   */
  private final void evaluateScript() {
    WebView webView = (ScriptWebView) this.source;
    String string = (String) this.target;
    boolean bl;
    // The probe result is cached in a static field under the class lock, so only the first caller
    // runs the empty function and later callers reuse the answer.
    synchronized (BundleUtils.class) {
      if (BundleUtils.evaluateSupported == null) {
        try {
          webView.evaluateJavascript("(function(){})()", null);
          BundleUtils.evaluateSupported = Boolean.TRUE;
        } catch (IllegalStateException illegalStateException) {
          BundleUtils.evaluateSupported = Boolean.FALSE;
        }
      }
      bl = BundleUtils.evaluateSupported;
    }
    if (bl) {
      webView.evaluateJavascript(string, null);
      return;
    }
    // Fallback for a script such as "f()", which is loaded as "javascript:f()".
    webView.loadUrl("javascript:".concat(string));
  }

  /**
   * Kind 26: encodes the target bitmap as PNG and appends it as an image record to the collector's
   * shared request builder.
   */
  private final void savePngBitmap() {
    AdSignalCollector c = (AdSignalCollector) this.source;
    Bitmap bitmap = (Bitmap) this.target;
    c.getClass();
    LiteralBytes empty = ByteStringData.EMPTY;
    ByteStringWriter byteStringWriter = new ByteStringWriter();
    // For PNG the quality argument is ignored, because the format is lossless, so 0 does not lower
    // image quality.
    bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteStringWriter);
    // Only adding the record to the shared request builder needs the collector's lock; the PNG
    // encoding above is done outside it.
    synchronized (c.lock) {
      GeneratedBuilder requestBuilder = c.requestBuilder;
      GeneratedBuilder generatedBuilder = ImageRecord.newBuilder();
      ByteStringData data = byteStringWriter.toByteString();
      generatedBuilder.copyOnWrite();
      ImageRecord.setData((ImageRecord) generatedBuilder.instance, data);
      generatedBuilder.copyOnWrite();
      ImageRecord.applyFormat((ImageRecord) generatedBuilder.instance);
      generatedBuilder.copyOnWrite();
      ImageRecord.applyOrigin((ImageRecord) generatedBuilder.instance);
      ImageRecord record = (ImageRecord) generatedBuilder.build();
      requestBuilder.copyOnWrite();
      SignalRequest.addImage((SignalRequest) requestBuilder.instance, record);
      return;
    }
  }

  /**
   * Kind 28: hands the pending response source to the main thread and completes the loader's
   * callback with null, all under the loader's lock.
   */
  private final void cancelAdLoad() {
    EngineLoadHandler engineLoadHandler = new EngineLoadHandler(6, (AdLoadOwner) this.source);
    PendingAdLoader loader = (PendingAdLoader) this.target;
    synchronized (loader) {
      ResponseSource responseSource = loader.responseSource;
      // If either field is already null there is nothing to cancel. Because the response source is
      // cleared below, a second run returns here.
      if (responseSource == null || loader.callback == null) {
        return;
      }
      AppGlobals.instance.threadUtils.getClass();
      MainThread.post(new ArgsRunnable(responseSource, engineLoadHandler, 8));
      loader.responseSource = null;
      loader.callback.complete(null);
    }
  }

  @Override
  public final void run() {
    int kind = this.type;
    // Used only by kind 0, for a failure read straight from a trusted future, and by kind 22.
    Throwable failure = null;
    Object value = null;
    int one = 1;
    // Loop counter shared by kinds 4, 5 and 10. It starts at zero on every run, so a reposted kind
    // 10 scans the recover animations again from the first one.
    int index = 0;
    switch (kind) {
      case 0: {
        FutureListener listener = (FutureListener) this.target;
        PendingResult result = (PendingResult) this.source;
        // Fast path: a trusted future whose stored value is a FailureHolder reports that exception
        // without calling getDone.
        if (result instanceof FailureAwareFuture) {
          BaseFuture future = (BaseFuture) (FailureAwareFuture) result;
          if (future instanceof TrustedBaseFuture) {
            Object stored = future.value;
            if (stored instanceof FailureHolder) {
              failure = ((FailureHolder) stored).exception;
              value = failure;
            }
          }
          // A holder with a null exception leaves value null, so control falls through to getDone.
          if (value != null) {
            listener.onFailure(failure);
            return;
          }
        }
        Object done;
        try {
          done = FutureUtils.getDone(result);
        } catch (ExecutionException executionException) {
          // getDone wraps the future's failure in ExecutionException. The listener gets the
          // unwrapped cause, while other throwables are passed as they are.
          listener.onFailure(executionException.getCause());
          return;
        } catch (Throwable throwable) {
          listener.onFailure(throwable);
          return;
        }
        listener.onSuccess(done);
        return;
      }
      case 1: {
        OverflowPopup popup = (OverflowPopup) this.source;
        androidx.appcompat.widget.b b = (androidx.appcompat.widget.b) this.target;
        MenuModel menu = b.d;
        if (menu != null) {
          MenuCallback callback = menu.callback;
          if (callback != null) {
            callback.onModeChange(menu);
          }
        }
        // The popup is shown only while the view in b.i is attached to a window, meaning it has a
        // window token. In every case b.w is cleared afterwards.
        View view = (View) b.i;
        if (view != null && view.getWindowToken() != null) {
          // If tryShow fails, the popup is shown at offset 0,0, but only when it has an anchor.
          // Otherwise b.u is not set.
          if (!popup.tryShow()) {
            if (popup.anchor != null) {
              popup.show(0, 0, false, false);
              b.u = popup;
            }
          } else {
            b.u = popup;
          }
        }
        b.w = null;
        return;
      }
      case 2: {
        Object token = this.target;
        Object thread = this.source;
        try {
          // The method that takes a reason string is preferred when it was found; otherwise the
          // older two-argument stop method is called.
          Method method = RecreateHelper.performStopWithReason;
          if (method != null) {
            method.invoke(thread, token, Boolean.FALSE, "AppCompat recreation");
          } else {
            RecreateHelper.performStop.invoke(thread, token, Boolean.FALSE);
          }
        } catch (RuntimeException runtimeException) {
          // Only a plain "Unable to stop" failure is propagated.
          if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null
              && runtimeException.getMessage().startsWith("Unable to stop")) {
            throw runtimeException;
          }
        } catch (Throwable throwable) {
          // Ignored.
        }
        return;
      }
      case 4: {
        ArrayList observers = (ArrayList) this.source;
        // The size is read once, so observers added during the loop are not notified on this run.
        int size = observers.size();
        while (index < size) {
          Object item = observers.get(index);
          index++;
          StateObserver observer = (StateObserver) item;
          // Each observer stores the source's current state before being notified, so the callback
          // and the observer's field agree.
          Object state = observer.currentState = ((StateSource) this.target).state;
          observer.notifyCallback(observer.callback, state);
        }
        return;
      }
      case 5: {
        MoveItemAnimator animator = (MoveItemAnimator) this.target;
        ArrayList moves = (ArrayList) this.source;
        int size = moves.size();
        while (index < size) {
          Object item = moves.get(index);
          index++;
          PendingMove move = (PendingMove) item;
          androidx.recyclerview.widget.RecyclerView.ViewHolder holder = move.holder;
          int fromX = move.fromX;
          int fromY = move.fromY;
          int toX = move.toX;
          int toY = move.toY;
          animator.getClass();
          View itemView = holder.itemView;
          // Example: fromX 10 and toX 40 give deltaX 30, so translationX is animated to 0; with
          // fromY equal to toY, deltaY is 0 and Y is left alone.
          int deltaX = toX - fromX;
          int deltaY = toY - fromY;
          if (deltaX != 0) {
            itemView.animate().translationX(0.0f);
          }
          if (deltaY != 0) {
            itemView.animate().translationY(0.0f);
          }
          ViewPropertyAnimator viewAnimator = itemView.animate();
          // The holder is recorded as running before the animation starts, and the listener
          // receives the deltas it needs to handle the end or a cancel.
          animator.runningMoves.add(holder);
          viewAnimator.setDuration(animator.moveDuration)
              .setListener(new MoveAnimationListener(animator, holder, deltaX, itemView, deltaY, viewAnimator))
              .start();
        }
        // The processed batch is emptied and removed from the pending lists, so the same moves are
        // not run twice.
        moves.clear();
        animator.pendingMoveLists.remove(moves);
        return;
      }
      case 6: {
        WorkLogger logger = WorkLogger.get();
        int tagIndex = DelayedWorkRunner.tagIndex;
        WorkItem workItem = (WorkItem) this.source;
        logger.debug();
        ((DelayedWorkRunner) this.target).scheduler.schedule(workItem);
        return;
      }
      case 8: {
        DrawTracker tracker = DrawTracker.get();
        tracker.getClass();
        // The main-thread check comes before any state changes. After that the tracker is marked
        // started, the host is marked drawn, and the one-shot draw listener removes itself.
        MainThreadCheck.verify();
        tracker.started.set(true);
        ((PostDrawListener) this.target).host.drawn = true;
        View view = ((PostDrawListener) this.target).view;
        PostDrawListener drawListener = (PostDrawListener) this.source;
        view.getViewTreeObserver().removeOnDrawListener(drawListener);
        ((PostDrawListener) this.target).host.pending.clear();
        return;
      }
      case 10: {
        ItemViewHolder itemViewHolder = (ItemViewHolder) this.source;
        SwipeTouchHelper touchHelper = (SwipeTouchHelper) this.target;
        RecyclerView recyclerView = touchHelper.recyclerView;
        // The retry stops without reposting once the RecyclerView is gone or detached, the holder
        // has been overridden, or the holder no longer has an adapter position.
        if (recyclerView != null && recyclerView.isAttachedToWindow() && !itemViewHolder.overridden
            && itemViewHolder.viewHolder.getAbsoluteAdapterPosition() != -1) {
          androidx.recyclerview.widget.RecyclerView.ItemAnimator itemAnimator = touchHelper.recyclerView.getItemAnimator();
          // With no item animator, or one whose f() is false, the recover animations are checked.
          // Otherwise the task reposts directly.
          if (itemAnimator == null || !itemAnimator.f()) {
            ArrayList recoverAnimations = touchHelper.recoverAnimations;
            int size = recoverAnimations.size();
            while (true) {
              if (index >= size) {
                // Every recover animation has ended, so the method returns without posting again.
                touchHelper.callback.getClass();
                return;
              }
              // A still running animation delays the retry.
              if (!((ItemViewHolder) recoverAnimations.get(index)).ended) {
                break;
              }
              index++;
            }
          }
          // Runs this same task again on the RecyclerView's next message-queue turn.
          touchHelper.recyclerView.post(this);
        }
        return;
      }
      case 12: {
        Completion completion = (Completion) this.source;
        try {
          ((Runnable) this.target).run();
        } finally {
          // finish runs even if the wrapped runnable throws, and the exception still propagates to
          // the caller.
          completion.finish();
        }
        return;
      }
      case 16: {
        ForegroundRunner runner = (ForegroundRunner) this.target;
        AsyncResult asyncResult = runner.future;
        ListenableWorker worker = runner.worker;
        WorkItem workItem = runner.workItem;
        try {
          // Blocks until the source future has its result. Any throwable, including the
          // missing-info error below, ends up on the runner's future.
          ForegroundDetails details = (ForegroundDetails) ((AsyncResult) this.source).get();
          if (details == null) {
            String message = "Worker was marked important (" + workItem.name + ") but did not provide ForegroundInfo";
            throw new IllegalStateException(message);
          }
          WorkLogger logger = WorkLogger.get();
          int logTag = ForegroundRunner.logTag;
          String name = workItem.name;
          logger.debug();
          worker.setRunInForeground(true);
          NotificationUpdater updater = runner.updater;
          Context context = runner.context;
          UUID id = worker.getId();
          updater.getClass();
          AsyncResult updateResult = new AsyncResult();
          WorkExecutor executor = updater.executor;
          ForegroundUpdateTask task = new ForegroundUpdateTask(updater, updateResult, id, details, context, 0);
          ((SerialWorkExecutor) executor).execute(task);
          // The runner's future now follows the foreground update task, so it completes only when
          // that task completes.
          asyncResult.setFuture(updateResult);
        } catch (Throwable throwable) {
          asyncResult.setException(throwable);
        }
        return;
      }
      case 17: {
        SignInHandler handler = (SignInHandler) this.target;
        zak zak2 = (zak) this.source;
        ConnectionResult connectionResult = zak2.zaa();
        // Three outcomes: a failed sign-in is reported, a failed account resolution is logged and
        // reported, and success stores the account and scopes. The client is disconnected on every
        // path.
        if (connectionResult.isSuccess()) {
          zav zav2 = zak2.zab();
          Checks.requireNonNull(zav2);
          ConnectionResult accountResult = zav2.zaa();
          if (!accountResult.isSuccess()) {
            String string = String.valueOf(accountResult);
            Exception exception = new Exception();
            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(string),
                exception);
            handler.listener.fail(accountResult);
            handler.client.disconnect();
            return;
          }
          ConnectionState state = handler.listener;
          AccountAccessor accessor = zav2.zab();
          Set scopes = handler.scopes;
          state.getClass();
          if (accessor != null && scopes != null) {
            state.account = accessor;
            state.scopes = scopes;
            // The remote service is requested right away only when the listener is already
            // connected; otherwise the stored account and scopes wait for later use.
            if (state.connected) {
              ((ApiClient) state.apiClient).getRemoteService(accessor, scopes);
            }
          } else {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            state.fail(new ConnectionResult(4));
          }
        } else {
          handler.listener.fail(connectionResult);
        }
        handler.client.disconnect();
        return;
      }
      case 18: {
        BillingAdapter billingAdapter = (BillingAdapter) this.source;
        BillingRequest request;
        BillingRequest lockedRequest = request = (BillingRequest) this.target;
        synchronized (request) {}
        int sdkLevel = BuildInfo.sdkLevel;
        Subscriber subscriber = ((ClientHolder) billingAdapter.client).connection.subscriber;
        // The call is built from the subscriber's own settings and sent with the request wrapped
        // in a parser.
        PendingCall call = subscriber.newCall((RequestParams) subscriber.settings.params);
        subscriber.send(call, 1020, new CompositeParser(call, lockedRequest, 22));
        return;
      }
      case 19:
        addFirstToQueue();
        return;
      case 20: {
        AdsNetworkChecker checker = (AdsNetworkChecker) this.source;
        ProductDetailsCallback callback = (ProductDetailsCallback) this.target;
        checker.getClass();
        // Reports the shared error result to the callback with an empty product list, after
        // logging it.
        BillingOutcome outcome = BillingResults.errorResult;
        checker.logResult(24, 7, outcome);
        callback.onProductDetailsResponse(outcome, new ArrayList<>());
        return;
      }
      case 21: {
        ScheduledTaskHost host = (ScheduledTaskHost) this.source;
        host.checkState();
        // On the main thread the task moves itself to the host's scheduler; the work happens only
        // off the main thread.
        if (Threads.isMainThread()) {
          host.scheduler().execute(this);
        } else {
          DelayedTask task = (DelayedTask) this.target;
          // Clearing scheduledAt before firing makes repeated runs fire once. For example, 5000
          // fires and becomes 0, and the next run sees 0 and does nothing.
          int wasScheduled = task.scheduledAt == 0L ? 0 : one;
          task.scheduledAt = 0L;
          if (wasScheduled != 0) {
            task.fire();
          }
        }
        return;
      }
      case 22: {
        FlagKey flag = AdFlags.clearcutEnabled;
        // When the flag is off, nothing is loaded and the holder stays uninitialized.
        boolean enabled = (Boolean) FlagRegistry.instance.store.get(flag);
        ClearcutLoggerHolder holder = (ClearcutLoggerHolder) this.source;
        Context context = (Context) this.target;
        if (enabled) {
          try {
            try {
              IBinder binder = (IBinder) ModuleLoader.load(context)
                  .instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
              int marker = ClearcutStub.marker;
              if (binder != null) {
                // A binder from the same process returns its local interface; otherwise calls go
                // through a proxy for the named interface.
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                if (local instanceof ClearcutService) {
                  value = (ClearcutService) local;
                } else {
                  value = new ClearcutProxy(binder, "com.google.android.gms.ads.clearcut.IClearcut", 4);
                }
              }
            } catch (Exception exception) {
              // Load failures are wrapped so that the outer catch sends them to the same warning.
              throw new zzr(exception);
            }
            // A null binder leaves the service null. The NullPointerException from initialize is
            // then caught below, and initialized stays false.
            holder.service = value;
            WrappedContext wrapped = new WrappedContext(context);
            ((ClearcutProxy) (ClearcutService) holder.service).initialize(wrapped);
            holder.initialized = true;
            return;
          } catch (zzr | RemoteException | NullPointerException exception) {
            HashUtil.logWarning("Cannot dynamite load clearcut");
          }
        }
        return;
      }
      case 23: {
        CastDeviceClient client = ((CastListenerStub) this.source).owner;
        zzac status = (zzac) this.target;
        CastLogger logger = CastDeviceClient.LOG;
        ApplicationMetadata metadata = status.zze();
        ApplicationMetadata current = client.applicationMetadata;
        CastListener listener = client.listener;
        if (!CompareUtils.isEqual(metadata, current)) {
          client.applicationMetadata = metadata;
          listener.onApplicationMetadataChanged(metadata);
        }
        double volume = status.zzb();
        boolean volumeChanged;
        // NaN is ignored, and so are changes of 1e-7 or less. A volume of 0.5 followed by
        // 0.50000001, a difference of 1e-8, counts as unchanged.
        if (!Double.isNaN(volume) && Math.abs(volume - client.volume) > 1e-07) {
          client.volume = volume;
          volumeChanged = true;
        } else {
          volumeChanged = false;
        }
        boolean muted = status.zzg();
        // A change in mute also counts as a volume change for the listener.
        if (muted != client.muted) {
          client.muted = muted;
          volumeChanged = true;
        }
        CastLogger log = CastDeviceClient.LOG;
        log.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, client.firstStatusUpdate);
        // On the first status update the volume, input and standby callbacks fire even when
        // nothing changed. The flag is cleared at the end.
        if (listener != null && (volumeChanged || client.firstStatusUpdate)) {
          listener.onVolumeChanged();
        }
        Double.isNaN(status.zza());
        int activeInput = status.zzc();
        boolean inputChanged;
        if (activeInput != client.activeInput) {
          client.activeInput = activeInput;
          inputChanged = true;
        } else {
          inputChanged = false;
        }
        log.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", inputChanged, client.firstStatusUpdate);
        if (listener != null && (inputChanged || client.firstStatusUpdate)) {
          listener.onActiveInputChanged(client.activeInput);
        }
        int standbyState = status.zzd();
        boolean standbyChanged;
        if (standbyState != client.standbyState) {
          client.standbyState = standbyState;
          standbyChanged = true;
        } else {
          standbyChanged = false;
        }
        log.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyChanged, client.firstStatusUpdate);
        if (listener != null && (standbyChanged || client.firstStatusUpdate)) {
          listener.onStandbyStateChanged(client.standbyState);
        }
        // The device status is replaced only when it differs, and nobody is notified of that
        // change.
        if (!CompareUtils.isEqual(client.deviceStatus, status.zzf())) {
          client.deviceStatus = status.zzf();
        }
        client.firstStatusUpdate = false;
        return;
      }
      case 24:
        evaluateScript();
        return;
      case 25:
        ((AdWebViewHolder) ((ScriptTarget) this.source).view).webView.evaluateJavascript((String) this.target, null);
        return;
      case 26:
        savePngBitmap();
        return;
      case 27: {
        ExoPlayerAdapterHost host = (ExoPlayerAdapterHost) this.source;
        String message = (String) this.target;
        PlayerEventSink eventSink = host.eventSink;
        // With no event sink, the message is dropped.
        if (eventSink != null) {
          eventSink.dispatch("exception", "what", "ExoPlayerAdapter exception", "extra", message);
        }
        return;
      }
      case 28:
        cancelAdLoad();
        return;
      default: {
        GmsgDispatcher dispatcher = (GmsgDispatcher) this.source;
        // Parses the target string as a Uri and passes it to the view's web view client; if there
        // is no client, only an error is logged.
        Uri uri = Uri.parse((String) this.target);
        AdWebViewClient webViewClient = ((AdWebView) dispatcher.host.view).webViewClient;
        if (webViewClient == null) {
          HashUtil.logError("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
        } else {
          webViewClient.handleGmsg(uri);
        }
        return;
      }
    }
  }

  @Override
  public String toString() {
    switch (this.type) {
      case 0: {
        // Kind 0 names the class and its listener, built by linking a holder onto the helper's
        // tail. Every other kind uses Object's default string.
        CueList helper = new CueList(RunnableTask2.class.getSimpleName(), 22);
        FutureListener listener = (FutureListener) this.target;
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(20, false);
        ((MultiTypeHolder) helper.tail).secondary = multiTypeHolder;
        helper.tail = multiTypeHolder;
        multiTypeHolder.primary = listener;
        return helper.toString();
      }
      default:
        return super.toString();
    }
  }

  /**
   * Builds only kind 10, with the touch helper as target and the holder as source, which is the
   * order the kind 10 branch of run reads them.
   */
  public RunnableTask2LibraryKinds(SwipeTouchHelper touchHelper, ItemViewHolder itemViewHolder, int n) {
    this.type = 10;
    this.target = touchHelper;
    this.source = itemViewHolder;
  }
}
