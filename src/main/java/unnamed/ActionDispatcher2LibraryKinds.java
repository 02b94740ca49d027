/*
 * Holds one object in target whose meaning depends on type, and offers a method per use. The
 * constructors build audio attributes (7), content info (29), a connection pool (13) or an empty
 * entry deque (15). The other methods cast target to what they need, so each must only be called
 * on an instance whose target holds that object: the pool sweep, the entry pool, the thumbnail
 * query, the breadcrumb logger, the one-index cue list, the menu callbacks, and accept2's two
 * observers.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import androidx.preference.Preference;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * library-copy kinds of ActionDispatcher2, moved out of the build; nothing in the program constructs
 * them: audio attributes (type 7), content info (type 29), the HTTP connection pool (type 13) and
 * object pool (type 15), the typeface callback, the media-store thumbnail query, the crash-log
 * breadcrumb logger, a single-cue subtitle index, the app-compat panel menu callback, and the
 * biometric prompt's error observer (accept2 kind 9) and the copied fingerprint dialog's help-text
 * observer (accept2 kind 20).
 */
public class ActionDispatcher2LibraryKinds {

   /**
    * Set by a constructor or setTarget; each method casts it to the one class it works on, so a
    * mismatch throws ClassCastException.
    */
   public Object target;
   public int type;

   /**
    * The single column the thumbnail query returns: the file path of each thumbnail.
    */
   public static final String[] DATA_COLUMNS = new String[] { "_data" };
   /**
    * Builds the attributes once from the holder's fields; the capture policy is applied only from
    * API 29 and spatialization only from API 32, so older devices never reach those builder calls.
    */
   public ActionDispatcher2LibraryKinds(AudioAttributesHolder holder) {
      this.type = 7;
      AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(holder.contentType).setFlags(holder.flags).setUsage(holder.usage);
      if (Build.VERSION.SDK_INT >= 29) {
         AudioAttributesApi29.setCapturePolicy(builder, holder.capturePolicy);
      }

      if (Build.VERSION.SDK_INT >= 32) {
         AudioAttributesApi32.setSpatializationBehavior(builder, holder.spatializationBehavior);
         AudioAttributesApi32.setContentSpatialized(builder, holder.contentSpatialized);
      }

      this.target = builder.build();
   }

   /**
    * From API 25 the three values are kept in an InfoWrapper; older devices get a CueList built
    * from the same three values with kind 19.
    */
   public ActionDispatcher2LibraryKinds(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.type = 29;
      if (Build.VERSION.SDK_INT >= 25) {
         this.target = new InfoWrapper(contentUri, description, linkUri);
      } else {
         this.target = new CueList(contentUri, description, linkUri, 19);
      }

   }

   /**
    * Type 13 makes a connection pool on the shared TaskScheduler and type 15 an empty deque for
    * obtain and release; any other type leaves target null.
    */
   public ActionDispatcher2LibraryKinds(int type) {
      this.type = type;
      switch (this.type) {
         case 13:
            Preconditions.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
            ConnectionPoolState pool = new ConnectionPoolState(TaskScheduler.INSTANCE);
            this.target = pool;
            break;
         case 15:
            this.target = new ArrayDeque();
      }

   }

   /**
    * Nests every bundle entry under "parameters" next to the name; for a bundle {a=1} and name "x"
    * the result is {"name":"x","parameters":{"a":1}}. put throws JSONException for non-finite
    * numbers.
    */
   public static String buildJsonPayload(Bundle bundle, String name) throws JSONException {
      JSONObject payload = new JSONObject();
      JSONObject parameters = new JSONObject();
      for (String key : bundle.keySet()) {
         parameters.put(key, bundle.get(key));
      }

      payload.put("name", name);
      payload.put("parameters", parameters);
      return payload.toString();
   }

   /**
    * Refreshes the holder only when updateTypeface reports that the typeface changed.
    */
   public void applyTypeface(Typeface typeface) {
      TypefaceTarget holder = (TypefaceTarget) this.target;
      if (holder.updateTypeface(typeface)) {
         holder.refreshState(false);
      }

   }

   /**
    * Drops every connection that has no call running and closes its socket; busy connections stay.
    * The queue's iterator tolerates concurrent changes, so removing while walking is allowed.
    */
   public void closeIdleConnections() {
      ConnectionPoolState pool = (ConnectionPoolState) this.target;
      Iterator iterator = ((ConcurrentLinkedQueue) pool.connections).iterator();
      Preconditions.checkNotNullValue(iterator, "connections.iterator()");

      while (iterator.hasNext()) {
         PooledConnection connection = (PooledConnection) iterator.next();
         Preconditions.checkNotNullValue(connection, "connection");
         Socket socket;
         synchronized (connection) {
            // The check and the marking happen under the connection's lock so no new exchange can
            // start on a connection being removed; the socket is closed after the lock is
            // released.
            if (connection.calls.isEmpty()) {
               iterator.remove();
               connection.noNewExchanges = true;
               socket = connection.socket;
               Preconditions.checkNotNull(socket);
            } else {
               socket = null;
            }
         }

         if (socket != null) {
            SocketUtils.closeQuietly(socket);
         }
      }

      // With no connections left, pending cleanup work has nothing to do and is cancelled.
      if (((ConcurrentLinkedQueue) pool.connections).isEmpty()) {
         ((CleanupQueue) pool.cleanupQueue).cancelAll();
      }

   }

   public Cursor queryCursor(Uri uri) {
      String[] selectionArgs = new String[] { uri.getLastPathSegment() };
      ContentResolver resolver = (ContentResolver) this.target;
      return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, DATA_COLUMNS, "kind = 1 AND image_id = ?", selectionArgs, null);
   }

   /**
    * Reuses a pooled entry when one is waiting, else makes a new one; the poll runs under the
    * deque's lock, the same lock release takes.
    */
   public PoolEntry obtain() {
      PoolEntry entry;
      synchronized ((ArrayDeque) this.target) {
         entry = (PoolEntry) ((ArrayDeque) this.target).poll();
      }

      if (entry == null) {
         return new PoolEntry();
      }

      return entry;
   }

   /**
    * An entry offered while ten are already kept is simply not stored.
    */
   public void release(PoolEntry entry) {
      synchronized ((ArrayDeque) this.target) {
         // The pool keeps at most 10 entries
         if (((ArrayDeque) this.target).size() < 10) {
            ((ArrayDeque) this.target).offer(entry);
         }
      }
   }

   /**
    * Does nothing without a writer. The message is "$A$:" plus the JSON payload, stamped with the
    * time since the core started (started at 1000 ms, now 4500 ms: 3500), and written on the disk
    * worker; a payload that fails to build is dropped.
    */
   public void logEvent(Bundle params, String name) {
      BreadcrumbWriter writer = (BreadcrumbWriter) this.target;
      if (writer != null) {
         try {
            String message = "$A$:" + buildJsonPayload(params, name);
            CrashReportCore core = writer.core;
            long elapsed = System.currentTimeMillis() - core.startTimeMillis;
            ((WorkerQueue) core.workers.diskWriteWorker).submit(new LogEventTask(core, elapsed, message, 0));
         } catch (JSONException e) {
         }

      }
   }

   /**
    * The one cue list covers every non-negative time; negative times get no cues.
    */
   public List getCuesAt(long timeUs) {
      if (timeUs >= 0L) {
         return (List) this.target;
      }

      return Collections.emptyList();
   }

   public int getIndexCount() {
      return 1;
   }

   /**
    * The only index is at time 0: a negative time has index 0 as the next event, and any later
    * time has none, shown by -1.
    */
   public int getIndexForTimeUs(long timeUs) {
      if (timeUs < 0L) {
         return 0;
      }

      return -1;
   }

   /**
    * Only index 0 exists; any other index fails the argument check.
    */
   public long getTimeUsForIndex(int index) {
      Preconditions.checkArgument(index == 0);
      return 0L;
   }

   /**
    * Tells the window callback that the menu opened only for the root menu, when the host has an
    * action bar and isn't destroyed; it reports true in every case.
    */
   public boolean isSelected(MenuBuilder menu) {
      CoordinatorHost host = (CoordinatorHost) this.target;
      if (menu == menu.getRootMenu() && host.hasActionBar) {
         Window.Callback callback = host.window.getCallback();
         if (callback != null && !host.destroyed) {
            // 108 is the support action bar window feature
            callback.onMenuOpened(108, menu);
         }
      }

      return true;
   }

   public void setTarget(BreadcrumbWriter writer) {
      this.target = writer;
   }

   /**
    * Finds the first panel whose menu is the root menu; a submenu closes that panel after
    * reporting it closed with the root menu, while the root menu closes it with the given
    * closeAll. With no panels or no match nothing happens.
    */
   public void setSelected(MenuBuilder menu, boolean closeAll) {
      CoordinatorHost host = (CoordinatorHost) this.target;
      MenuBuilder rootMenu = menu.getRootMenu();
      boolean isSubMenu = rootMenu != menu;
      MenuBuilder panelMenu = menu;
      if (isSubMenu) {
         panelMenu = rootMenu;
      }

      PanelState[] panels = host.panels;
      int count = panels != null ? panels.length : 0;
      int i = 0;
      PanelState panel;

      while (true) {
         if (i >= count) {
            panel = null;
            break;
         }

         panel = panels[i];
         if (panel != null && panel.menu == panelMenu) {
            break;
         }

         ++i;
      }

      if (panel != null) {
         if (isSubMenu) {
            host.callOnPanelClosed(panel.featureId, panel, rootMenu);
            host.closePanel(panel, true);
            return;
         }

         host.closePanel(panel, closeAll);
      }

   }

   /**
    * type 9 takes an error event and type 20 a help text; any other type ignores the value. delay
    * stays 0 unless the error branch below sets it.
    */
   public void accept2(Object value) {
      int delay = 0;
      switch (this.type) {
         case 9: {
            BiometricErrorEvent event = (BiometricErrorEvent) value;
            RetryDialog dialog = (RetryDialog) this.target;
            if (event != null) {
               int code = event.code;
               CharSequence message = event.message;
               // Codes outside the listed set, for example 0, 6 or 16, are treated as code 8.
               switch (code) {
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                  case 7:
                  case 8:
                  case 9:
                  case 10:
                  case 11:
                  case 12:
                  case 13:
                  case 14:
                  case 15:
                     break;
                  default:
                     code = 8;
               }

               Context context = dialog.getContext();
               int sdk = Build.VERSION.SDK_INT;
               // Below API 29, codes 7 and 9 switch to the device-credential prompt when the
               // device is secured and credentials are allowed.
               if (sdk < 29 && (code == 7 || code == 9) && context != null && HashUtils.isDeviceSecure(context) && DbUtils.allowsDeviceCredential(dialog.state.allowedAuthenticators())) {
                  dialog.showCredentialPrompt();
               } else if (dialog.usesFingerprintDialog()) {
                  if (message == null) {
                     message = ValueValidator2.errorText(dialog.getContext(), code);
                  }

                  // For code 5 the error is delivered only when canceledFrom is 0 or 3, but
                  // authentication is cancelled either way.
                  if (code == 5) {
                     int canceledFrom = dialog.state.canceledFrom;
                     if (canceledFrom == 0 || canceledFrom == 3) {
                        dialog.deliverError(code, message);
                     }

                     dialog.cancelAuthentication();
                  } else {
                     // A second error while one is already shown dismisses the dialog; the first
                     // is shown and its ScrollAction runs after the delay.
                     if (dialog.state.errorShown) {
                        dialog.dismissWithError(code, message);
                     } else {
                        dialog.showFingerprintError(message);
                        Handler handler = dialog.handler;
                        ScrollAction action = new ScrollAction(dialog, code, message, 3);
                        Context dialogContext = dialog.getContext();
                        // Devices on API 28 whose model starts with a listed prefix get no delay
                        prefixCheck: {
                           if (dialogContext != null) {
                              String model = Build.MODEL;
                              if (sdk == 28) {
                                 int hide_fingerprint_instantly_prefixes = BiometricResourceIds.hide_fingerprint_instantly_prefixes;
                                 if (model != null) {
                                    String[] prefixes = dialogContext.getResources().getStringArray(hide_fingerprint_instantly_prefixes);
                                    for (String prefix : prefixes) {
                                       if (model.startsWith(prefix)) {
                                          break prefixCheck;
                                       }
                                    }
                                 }
                              }
                           }

                           // Reached only when no model prefix matched, so a matching API 28
                           // device keeps delay 0 and the action runs at once; for example any
                           // model on API 29 gets 2000 ms.
                           delay = 2000;
                        }

                        handler.postDelayed(action, delay);
                     }

                     dialog.state.errorShown = true;
                  }
               } else {
                  // Without the fingerprint dialog the error dismisses at once; a missing message
                  // becomes the default text followed by the code, for example "… 7".
                  dialog.dismissWithError(code, message == null ? dialog.getString(BiometricStringIds.default_error_msg) + " " + code : message);
               }

               // Clearing the event keeps the same error from being handled twice.
               dialog.state.setErrorEvent(null);
            }

            return;
         }
         case 20: {
            CharSequence text = (CharSequence) value;
            FingerprintDialogFragment fragment = (FingerprintDialogFragment) this.target;
            Handler handler = fragment.mainHandler;
            TaskRunnable hideError = fragment.hideErrorRunnable;
            // Cancelling the pending hide first gives each new help text a full 2000 ms before it
            // is hidden; the hide is posted even when there is no error view.
            handler.removeCallbacks(hideError);
            TextView errorView = fragment.errorView;
            if (errorView != null) {
               errorView.setText(text);
            }

            handler.postDelayed(hideError, 2000L);
            return;
         }
      }
   }
}
