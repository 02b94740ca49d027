/*
 * Deferred actions chosen by an integer kind, each run on whatever thread calls run(). Some kinds
 * report back to the main looper or post a follow-up task, and others update adapter state or the
 * UI directly.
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

import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

/**
 * The type chooses the behaviour, and each case casts target and source to its own types. A
 * mismatched pair throws ClassCastException only when run. The kinds that serve library copies are
 * in RunnableTask2LibraryKinds, out of the build; a type without a case does nothing.
 */
public final class RunnableTask2 implements Runnable {
  public final int type;
  public final Object target;
  public final Object source;

  /**
   * The boolean argument is not stored; target and source keep their positional order here.
   */
  public RunnableTask2(int type, Object target, Object source, boolean flag) {
    this.type = type;
    this.target = target;
    this.source = source;
  }

  @Override
  public final void run() {
    int kind = this.type;
    Throwable failure = null;
    Object value = null;
    int one = 1;
    int index = 0;
    switch (kind) {
      // Calls the Callable on the current thread and posts the result to the main looper through
      // MultiTaskRunnable kind 2. Any exception posts DeferredTask kind 3 instead, so the caller
      // is told in both cases.
      case 3:
        try {
          Object callResult = ((Callable) this.source).call();
          new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(2, this, callResult, false));
        } catch (Exception exception) {
          new Handler(Looper.getMainLooper()).post(new DeferredTask(3, this));
        }
        return;
      case 7:
        try {
          // The shutdown check skips the notification once the service is stopping, and any
          // Throwable it raises is swallowed.
          if (!DownloadsService.shuttingDown) {
            DownloadsService.showNotification((DownloadsService) this.target, (DownloadsModel) this.source);
          }
        } catch (Throwable throwable) {
          // Ignored.
        }
        return;
      case 9: {
        GroupsAdapter groupsAdapter = (GroupsAdapter) this.target;
        Runnable runnable = (Runnable) this.source;
        // The optional callback runs first. The reset that follows happens only when forceEnabled
        // is set, and it ends in a full notifyDataSetChanged because the reordered list is
        // cleared.
        if (runnable != null) {
          runnable.run();
        }
        if (groupsAdapter.forceEnabled) {
          groupsAdapter.forceEnabled = false;
          groupsAdapter.filterActive = false;
          groupsAdapter.reorderedItems.clear();
          groupsAdapter.notifyDataSetChanged();
        }
        return;
      }
      case 11:
        ((ValueConsumer) this.source).accept(this.target);
        return;
      case 13: {
        AuthClient authClient = (AuthClient) this.source;
        ErrorInfo2 error = (ErrorInfo2) this.target;
        // Dereferences the client, so a null source throws NullPointerException before the error
        // is reported.
        authClient.getClass();
        ErrorInfo2.report(error);
        int code = error.code;
        // Every error is reported, but SimpleEvent(3) is dispatched only for codes outside these
        // four.
        if (code != -105 && code != -106 && code != 10 && code != 14) {
          UiEvents.dispatch(new SimpleEvent(3));
        }
        return;
      }
      case 14: {
        VideoAlbumsAdapter videoAlbumsAdapter = (VideoAlbumsAdapter) this.target;
        Runnable runnable = (Runnable) this.source;
        if (runnable != null) {
          runnable.run();
        }
        // Same order as kind 9: the callback first, then the reset and full refresh only while
        // loading is set.
        if (videoAlbumsAdapter.loading) {
          videoAlbumsAdapter.loading = false;
          videoAlbumsAdapter.reordering = false;
          videoAlbumsAdapter.reorderedItems.clear();
          videoAlbumsAdapter.notifyDataSetChanged();
        }
        return;
      }
      case 15: {
        ((VideoPlayerFragment) ((VideoWebViewClient) this.target).fragment).setProgressVisible(false);
        View webView = (WebView) this.source;
        // Hides the player's progress and makes the web view visible, then schedules TaskRunnable
        // kind 19 on the view 500 ms later.
        webView.setVisibility(0);
        webView.postDelayed(new TaskRunnable(19, this), 500L);
        return;
      }
    }
  }

  @Override
  public String toString() {
    switch (this.type) {
      default:
        return super.toString();
    }
  }

  /**
   * Takes source before target, the reverse of the other constructor.
   */
  public RunnableTask2(Object source, Object target, int type) {
    this.type = type;
    this.source = source;
    this.target = target;
  }
}
