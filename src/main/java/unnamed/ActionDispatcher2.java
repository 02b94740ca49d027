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
 * One object serves many listener interfaces; `type` picks the branch, and `target` must hold
 * whatever class the called method casts it to, or a ClassCastException follows.
 */
public final class ActionDispatcher2 implements ContentQuery, BreadcrumbTarget, EventLogger, ValueConsumer2, ItemSelectionCallback, BillingListener, TypefaceListener, ResultListener, SeekIndex2, VideoLoadListener, PreferenceClickCallback, RefreshCallback, FragmentLookup, BundleCommandListener {
   public Object target;
   public static final String[] DATA_COLUMNS = new String[] { "_data" };
   public final int type;

   public ActionDispatcher2(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   /**
    * Type 7: `target` becomes a built AudioAttributes, not a listener target.
    */
   public ActionDispatcher2(AudioAttributesHolder holder) {
      this.type = 7;
      AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(holder.contentType).setFlags(holder.flags).setUsage(holder.usage);
      // The capture policy setter is applied only on API 29 and above.
      if (Build.VERSION.SDK_INT >= 29) {
         AudioAttributesApi29.setCapturePolicy(builder, holder.capturePolicy);
      }

      // The spatialization settings are applied only on API 32 and above.
      if (Build.VERSION.SDK_INT >= 32) {
         AudioAttributesApi32.setSpatializationBehavior(builder, holder.spatializationBehavior);
         AudioAttributesApi32.setContentSpatialized(builder, holder.contentSpatialized);
      }

      this.target = builder.build();
   }

   public ActionDispatcher2(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.type = 29;
      // Type 29: API 25 and above get InfoWrapper; older releases get the CueList form.
      if (Build.VERSION.SDK_INT >= 25) {
         this.target = new InfoWrapper(contentUri, description, linkUri);
      } else {
         this.target = new CueList(contentUri, description, linkUri, 19);
      }

   }

   public ActionDispatcher2(int type) {
      this.type = type;
      // Only types 13 and 15 create their own target here; every other type leaves `target` null.
      switch (this.type) {
         case 13:
            Preconditions.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
            ConnectionPoolState pool = new ConnectionPoolState(TaskScheduler.INSTANCE);
            this.target = pool;
            break;
         case 15:
            // Backing deque for obtain()/release(); both lock on it.
            this.target = new ArrayDeque();
      }

   }

   /**
    * Example: a bundle {a=1} with name "x" gives {"name":"x","parameters":{"a":1}}; an empty
    * bundle gives "parameters":{}.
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
    * Types not listed below fall to the default branch, so they must carry a WallSearchFragment
    * target.
    */
   @Override
   public void accept2(Object value) {
      int delay = 0;
      switch (this.type) {
         case 4: {
            androidx.fragment.app.Fragment fragment = (VideoAlbumsFragment4) this.target;
            if (value != null && fragment.isAdded()) {
               AppUtils.showError(fragment.requireContext(), value);
            }

            return;
         }
         // Maps an authentication error event onto the retry dialog, then clears the event so it
         // is not handled twice.
         case 9: {
            BiometricErrorEvent event = (BiometricErrorEvent) value;
            RetryDialog dialog = (RetryDialog) this.target;
            if (event != null) {
               int code = event.code;
               CharSequence message = event.message;
               // Any code outside the listed set is treated as 8.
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
               // Below API 29, codes 7 and 9 switch to the device-credential prompt, but only when
               // the device is secured and the allowed authenticators permit it.
               if (sdk < 29 && (code == 7 || code == 9) && context != null && HashUtils.isDeviceSecure(context) && DbUtils.allowsDeviceCredential(dialog.state.allowedAuthenticators())) {
                  dialog.showCredentialPrompt();
               } else if (dialog.usesFingerprintDialog()) {
                  if (message == null) {
                     message = ValueValidator2.errorText(dialog.getContext(), code);
                  }

                  // For code 5, the error goes back to the caller only when canceledFrom is 0 or
                  // 3; authentication is cancelled either way.
                  if (code == 5) {
                     int canceledFrom = dialog.state.canceledFrom;
                     if (canceledFrom == 0 || canceledFrom == 3) {
                        dialog.deliverError(code, message);
                     }

                     dialog.cancelAuthentication();
                  } else {
                     // The first error is shown inside the dialog and dismissed later; an error
                     // that comes while one is already shown dismisses at once.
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

                           delay = 2000;
                        }

                        // The delay is 0 ms for a matching API 28 model and 2000 ms otherwise,
                        // including when the context is null.
                        handler.postDelayed(action, delay);
                     }

                     dialog.state.errorShown = true;
                  }
               } else {
                  dialog.dismissWithError(code, message == null ? dialog.getString(BiometricStringIds.default_error_msg) + " " + code : message);
               }

               // Cleared on every non-null event so a later observer does not deliver it again.
               dialog.state.setErrorEvent(null);
            }

            return;
         }
         case 20: {
            CharSequence text = (CharSequence) value;
            FingerprintDialogFragment fragment = (FingerprintDialogFragment) this.target;
            Handler handler = fragment.mainHandler;
            ActionRunnable hideError = fragment.hideErrorRunnable;
            // Removing the pending hide first restarts the 2 s timer on each new message instead
            // of stacking hides.
            handler.removeCallbacks(hideError);
            TextView errorView = fragment.errorView;
            if (errorView != null) {
               errorView.setText(text);
            }

            handler.postDelayed(hideError, 2000L);
            return;
         }
         case 22: {
            LoadState state = (LoadState) value;
            VideoActionDialog dialog = (VideoActionDialog) this.target;
            if (state != null && dialog.isAdded()) {
               Context context = dialog.getContext();
               // Only event 2 is handled; the dialog is dismissed whatever the outcome.
               if (context != null && state.event == 2) {
                  LoadController loader = dialog.loader;
                  VideoModel model = (VideoModel) loader.extraObject;
                  if (loader.hasError()) {
                     LoadController current = dialog.loader;
                     Object error = current.error;
                     // The error is taken and cleared so it is shown only once.
                     current.error = null;
                     AppUtils.showError(context, error);
                  } else if (model == null) {
                     AppUtils.showMessage(context, null, StringResourceIds.loading_error);
                  } else if (!model.isAvailableLinks()) {
                     AppUtils.showMessage(context, null, StringResourceIds.unable_get_link);
                  } else {
                     Context fragmentContext = dialog.requireContext();
                     VideoModel video = (VideoModel) dialog.loader.extraObject;
                     int mode = dialog.actionMode;
                     // Mode 0 plays in-app and mode 1 opens an external player; any other mode
                     // only dismisses.
                     if (mode == 0) {
                        AppUtils.playVideo(fragmentContext, video, null, 0, 0, true);
                     } else if (mode == 1) {
                        // A preference value of "0" (the default) selects the default external
                        // player.
                        boolean defaultPlayer = Application.prefs.getString("external_player", "0").equals("0");
                        String[] links = AppUtils.splitLinks(video.links, false);
                        String source = AppUtils.isPresent(links[0]) ? links[0] : video.platform;
                        AppUtils.openInExternalPlayer(fragmentContext, links[1], video.title, source, defaultPlayer);
                     }
                  }

                  AppUtils.dismissFragment(dialog);
               }
            }

            return;
         }
         case 24: {
            androidx.fragment.app.Fragment fragment = (VideoListFragment) this.target;
            if (value != null && fragment.isAdded()) {
               AppUtils.showError(fragment.requireContext(), value);
            }

            return;
         }
         case 25: {
            LoadState state = (LoadState) value;
            if (state != null) {
               ReviewScreen screen = (ReviewScreen) this.target;
               if (screen.adapter != null && screen.isAdded()) {
                  Context context = screen.getContext();
                  if (context != null) {
                     int event = state.event;
                     // Event 2 publishes results; event 1 only prepares the loading view.
                     if (event != 1) {
                        if (event == 2) {
                           screen.adapter.submitList(screen.loader.currentList(), null);
                           // A positive state type resets paging before the result is shown.
                           if (state.type > 0) {
                              screen.pager.reset();
                           }

                           if (screen.loader.isListEmpty()) {
                              if (screen.loader.hasError()) {
                                 AdapterStateView stateView = screen.stateView;
                                 LoadController loader = screen.loader;
                                 Object error = loader.error;
                                 loader.error = null;
                                 stateView.showText(AppUtils.messageText(context, error));
                              } else if (!TextUtils.isEmpty(screen.loader.lastKey)) {
                                 screen.stateView.showText(AppUtils.messageText(context, StringResourceIds.nothing_found));
                              } else {
                                 screen.stateView.hideAll();
                              }
                           } else if (screen.loader.hasError()) {
                              LoadController loader = screen.loader;
                              Object error = loader.error;
                              loader.error = null;
                              AppUtils.showError(context, error);
                              // After an error on a non-empty list, paging is reopened unless the
                              // last page marked the end of content.
                              if (!screen.loader.lastPage.endContent) {
                                 screen.pager.hasMore = true;
                              }
                           } else {
                              screen.stateView.hideAll();
                           }

                           // Runs after every event-2 result, with or without an error.
                           screen.pager.finishLoading();
                        }
                     } else if (state.type == 1) {
                        // Type 1 clears the list and shows the full-screen loader.
                        screen.adapter.submitList(new ArrayList(), null);
                        screen.stateView.showMiddleLoader();
                     } else if (screen.adapter.getCurrentList().isEmpty()) {
                        // Otherwise a cached list is put back into an empty adapter, or the loader
                        // is shown if there is none.
                        if (!screen.loader.isListEmpty()) {
                           screen.adapter.submitList(screen.loader.currentList(), null);
                        } else {
                           screen.stateView.showMiddleLoader();
                        }
                     }
                  }
               }
            }

            return;
         }
         case 26: {
            androidx.fragment.app.Fragment fragment = (GroupVideosFragment) this.target;
            if (value != null && fragment.isAdded()) {
               AppUtils.showError(fragment.requireContext(), value);
            }

            return;
         }
         default: {
            androidx.fragment.app.Fragment fragment = (WallSearchFragment) this.target;
            if (value != null && fragment.isAdded()) {
               AppUtils.showError(fragment.requireContext(), value);
            }

            return;
         }
      }
   }

   /**
    * The view refreshes only when updateTypeface reports that something changed.
    */
   @Override
   public void applyTypeface(Typeface typeface) {
      TypefaceTarget holder = (TypefaceTarget) this.target;
      if (holder.updateTypeface(typeface)) {
         holder.refreshState(false);
      }

   }

   /**
    * Closes every pooled connection that has no calls and removes it from the pool.
    */
   public void closeIdleConnections() {
      ConnectionPoolState pool = (ConnectionPoolState) this.target;
      Iterator iterator = ((ConcurrentLinkedQueue) pool.connections).iterator();
      Preconditions.checkNotNullValue(iterator, "connections.iterator()");

      while (iterator.hasNext()) {
         PooledConnection connection = (PooledConnection) iterator.next();
         Preconditions.checkNotNullValue(connection, "connection");
         Socket socket;
         // The idle check, removal and flag are made under the connection's lock; the socket is
         // closed after the lock is released.
         synchronized (connection) {
            if (connection.calls.isEmpty()) {
               iterator.remove();
               // Marks the connection so it takes no new exchanges after leaving the pool.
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

      // With the pool empty, pending cleanup work is cancelled.
      if (((ConcurrentLinkedQueue) pool.connections).isEmpty()) {
         ((CleanupQueue) pool.cleanupQueue).cancelAll();
      }

   }

   /**
    * Looks up thumbnails of kind 1 for the image whose id is the URI's last path segment;
    * ContentResolver.query may return null.
    */
   @Override
   public Cursor queryCursor(Uri uri) {
      String[] selectionArgs = new String[] { uri.getLastPathSegment() };
      ContentResolver resolver = (ContentResolver) this.target;
      return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, DATA_COLUMNS, "kind = 1 AND image_id = ?", selectionArgs, null);
   }

   public void reload() {
      ((ReloadableScreen) this.target).controller.reload();
   }

   /**
    * Never returns null; builds a new entry when the pool is empty.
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
    * Entries offered while the pool already holds 10 are dropped.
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
    * Does nothing while no writer is set (see setTarget).
    */
   @Override
   public void logEvent(Bundle params, String name) {
      BreadcrumbWriter writer = (BreadcrumbWriter) this.target;
      if (writer != null) {
         try {
            // Example: params {a=1} with name "x" gives "$A$:{"name":"x","parameters":{"a":1}}".
            String message = "$A$:" + buildJsonPayload(params, name);
            CrashReportCore core = writer.core;
            // The timestamp is milliseconds since the core's start time, not wall-clock time.
            long elapsed = System.currentTimeMillis() - core.startTimeMillis;
            ((WorkerQueue) core.workers.diskWriteWorker).submit(new LogEventTask(core, elapsed, message, 0));
         } catch (JSONException e) {
         }

      }
   }

   /**
    * A single cue list that holds from time 0 on; negative times get an empty list.
    */
   @Override
   public List getCuesAt(long timeUs) {
      if (timeUs >= 0L) {
         return (List) this.target;
      }

      return Collections.emptyList();
   }

   @Override
   public int getIndexCount() {
      return 1;
   }

   /**
    * A negative time points at index 0, the only event; from 0 on, -1 means no later event.
    */
   @Override
   public int getIndexForTimeUs(long timeUs) {
      if (timeUs < 0L) {
         return 0;
      }

      return -1;
   }

   /**
    * Only index 0 exists, and it is at time 0.
    */
   @Override
   public long getTimeUsForIndex(int index) {
      Preconditions.checkArgument(index == 0);
      return 0L;
   }

   /**
    * Matches the tab title against localized strings; any other title, including the groups tab,
    * gets FavoriteGroupsFragment.
    */
   @Override
   public androidx.fragment.app.Fragment findFragment(String title) {
      androidx.fragment.app.Fragment tabs = (FaveTabsFragment) this.target;
      if (tabs.getString(StringResourceIds.posts).equals(title)) {
         return new FavePostsFragment();
      }

      if (tabs.getString(StringResourceIds.video).equals(title)) {
         return new FaveVideosFragment();
      }

      if (tabs.getString(StringResourceIds.albums).equals(title)) {
         return new VideoAlbumsFragment();
      }

      return new FavoriteGroupsFragment();
   }

   /**
    * Ignored once the handler is stopped.
    */
   @Override
   public void onError(String message) {
      if (!((DownloadHandler) this.target).stopped) {
         ((DownloadHandler) this.target).postIfActive(new ActionRunnable(13, this));
      }

   }

   /**
    * "refresh_animation" takes precedence over all other keys.
    */
   @Override
   public void onFragmentResult(Bundle result) {
      AddToAlbumDialog dialog = (AddToAlbumDialog) this.target;
      if (result.containsKey("refresh_animation")) {
         boolean animate = result.getBoolean("refresh_animation");
         View buttonImage = dialog.buttonImage;
         if (buttonImage != null) {
            if (animate) {
               buttonImage.startAnimation(dialog.loadingAnimation);
            } else {
               buttonImage.clearAnimation();
            }

            return;
         }
      } else {
         // The album result is forwarded under the "UploadDialog" key before the dialog closes.
         if (result.containsKey("album_id")) {
            dialog.getParentFragmentManager().setFragmentResult("UploadDialog", result);
            AppUtils.dismissFragment(dialog);
            return;
         }

         if (result.containsKey("close_fragment")) {
            AppUtils.dismissFragment(dialog);
         }
      }

   }

   /**
    * Type 6 sends feedback mail; every other type handles the backup import preference.
    */
   @Override
   public void onPreferenceClick(Preference preference) {
      switch (this.type) {
         case 6: {
            androidx.fragment.app.Fragment fragment = (AppSettingsFragment) this.target;
            String apiLevel = String.valueOf(Build.VERSION.SDK_INT);
            String device = Build.DEVICE;
            String model = Build.MODEL;
            // Restricted accounts get a suffix on the version string.
            String version = MainActivity.restrictedAccount ? "2.22.9 (547) [VKID]" : "2.22.9 (547)";
            int mode = Application.adFreeMode;
            String additional;
            // Ad-free modes 2, 3 and 4 add an "Additional" line; other modes add none.
            if (mode == 2) {
               additional = "Ad-Free";
            } else if (mode == 3) {
               additional = "Premium";
            } else if (mode == 4) {
               additional = "Subscription";
            } else {
               additional = null;
            }

            // The body lists app version, the optional Additional line, Android API, device and
            // model, followed by a blank line.
            String header = TextConcat.concat("\n\n------------------------\nApp version: ", version, "\n");
            String body = JsonBuilder.append(JsonBuilder.concat(BufferBridge.concat(BufferBridge.concat(additional != null ? BufferBridge.concat(header, "Additional: ", additional, "\n") : header,
                    "Android API: ", apiLevel, "\n"), "Device: ", device, "\n"), "Model: ", model), "\n\n");
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{fragment.getString(StringResourceIds.app_mail)});
            intent.putExtra("android.intent.extra.SUBJECT", fragment.getString(StringResourceIds.feedback) + ": " + fragment.getString(StringResourceIds.app_name));
            intent.putExtra("android.intent.extra.TEXT", body);

            // A failure to start the chooser is reported, not thrown.
            try {
               fragment.startActivity(Intent.createChooser(intent, fragment.getString(StringResourceIds.feedback)));
            } catch (Exception e) {
               AppUtils.reportError(preference.getContext(), e);
            }

            return;
         }
         default: {
            Context context = preference.getContext();
            // Import is refused while an export task is still set.
            if (((BackupFragment) this.target).exportTask != null) {
               AppUtils.showMessage(context, null, StringResourceIds.prev_action_not_completed);
            } else {
               AppUtils.showDialog(context, new SettingsImportBackupDialog());
            }

            return;
         }
      }
   }

   /**
    * Ignored once the handler is stopped.
    */
   @Override
   public void onVideoClicked(VideoModel model) {
      if (!((DownloadHandler) this.target).stopped) {
         ((DownloadHandler) this.target).postIfActive(new QualityLinkResolver(this, model));
      }

   }

   @Override
   public boolean isSelected(MenuBuilder menu) {
      CoordinatorHost host = (CoordinatorHost) this.target;
      // The window callback hears only of the root menu, only with an action bar, and only while
      // the host is not destroyed.
      if (menu == menu.getRootMenu() && host.hasActionBar) {
         Window.Callback callback = host.window.getCallback();
         if (callback != null && !host.destroyed) {
            // 108 is the support action bar window feature
            callback.onMenuOpened(108, menu);
         }
      }

      // Always returns true.
      return true;
   }

   /**
    * Forwards the clear request to the history child whose key is in the bundle, and only while
    * fragment.isAdded() holds; unknown keys are ignored.
    */
   @Override
   public void onClearHistory(Bundle result, String requestKey) {
      androidx.fragment.app.Fragment fragment = (HistoryTabsFragment) this.target;
      if (fragment.isAdded()) {
         if (result.containsKey("clear_video_history")) {
            fragment.getChildFragmentManager().setFragmentResult("VideoHistoryFragment", result);
         } else if (result.containsKey("clear_albums_history")) {
            fragment.getChildFragmentManager().setFragmentResult("AlbumsHistoryFragment", result);
         } else if (result.containsKey("clear_groups_history")) {
            fragment.getChildFragmentManager().setFragmentResult("GroupsHistoryFragment", result);
         }
      }

   }

   /**
    * While a load is running, only the swipe spinner is stopped so no second load starts.
    */
   @Override
   public void refreshOrLoadMore() {
      FavoriteGroupsFragment fragment = (FavoriteGroupsFragment) this.target;
      if (fragment.viewModel.isStateLoading()) {
         fragment.swipeRefresh.setRefreshing(false);
      } else {
         fragment.viewModel.reload(2);
      }

   }

   @Override
   public void setTarget(BreadcrumbWriter writer) {
      this.target = writer;
   }

   @Override
   public void showAds() {
      ((AdManager) this.target).loadConsentOrAd();
   }

   /**
    * Finds the panel that holds the root menu; with no matching panel nothing happens.
    */
   @Override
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
         // A submenu reports its root as closed, then closes the panel with closeAll true.
         if (isSubMenu) {
            host.callOnPanelClosed(panel.featureId, panel, rootMenu);
            host.closePanel(panel, true);
            return;
         }

         host.closePanel(panel, closeAll);
      }

   }

   /**
    * Menu items are always turned off; codes 4 and -2 also tear down billing.
    */
   @Override
   public void productFailed(int code) {
      AdManager manager = (AdManager) this.target;
      AdManager.updateMenuItems(manager, false, false);
      if (code == 4 || code == -2) {
         AdManager.updateMenuItems(manager, false, false);
         manager.destroyBilling();
      }

   }

   /**
    * The token and tag are kept for the purchase flow, and the menu items are turned on.
    */
   @Override
   public void productInfo(String token, String tag) {
      AdManager manager = (AdManager) this.target;
      manager.pendingToken = token;
      manager.pendingTag = tag;
      AdManager.updateMenuItems(manager, true, false);
   }

   /**
    * "subs" sets ad-free mode 4; any other product type sets mode 3.
    */
   @Override
   public void purchased(String productType) {
      AdManager manager = (AdManager) this.target;
      int mode;
      if (productType.equals("subs")) {
         mode = 4;
      } else {
         mode = 3;
      }

      Application.adFreeMode = mode;
      AdManager.updateMenuItems(manager, false, mode == 4);
      manager.destroyBilling();
      manager.destroyFullscreenAd();
      manager.destroyInterstitialAd();

      // An error while detaching the listener is ignored; the loader is cleared regardless.
      try {
         InterstitialAdLoader loader = manager.adLoader;
         if (loader != null) {
            loader.setAdLoadListener(null);
         }
      } catch (Exception e) {
         Pattern pattern = AppUtils.PATTERN;
      }

      manager.adLoader = null;
      AppUtils.trackEvent("adFree", productType);
   }
}
