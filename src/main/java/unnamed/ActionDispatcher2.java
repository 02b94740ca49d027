/*
 * Routes callbacks from many listener interfaces to one target object given at construction. The
 * int type picks the behaviour where one callback serves several screens. Each method casts target
 * to the class it expects, so a target that does not match the callback that fires throws
 * ClassCastException at that call. The work includes showing load errors, driving a search list
 * and its empty and error states, building a feedback email, reacting to billing results,
 * forwarding fragment results and passing video info to a download task.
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
import org.caldalia.vkvideoapp.settings.AppSettingsFragment;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.appcompat.view.menu.MenuBuilder;

public final class ActionDispatcher2 implements ValueConsumer2, BillingListener, androidx.fragment.app.FragmentResultListener, VideoLoadListener, Preference.OnPreferenceClickListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, FragmentLookup, BundleCommandListener, androidx.lifecycle.Observer {
   /**
    * Read and cast again on every call, so its class must match whichever callback fires; the
    * field is not final.
    */
   public Object target;
   /**
    * Used only by accept2, onPreferenceClick, onError and onVideoClicked; every other callback
    * ignores it.
    */
   public final int type;

   public ActionDispatcher2(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public void accept2(Object value) {
      int delay = 0;
      // Types 4, 24, 26 and the default show a non-null value as an error on their fragment; type
      // 25 drives the review screen's list from a LoadState.
      switch (this.type) {
         case 4: {
            androidx.fragment.app.Fragment fragment = (VideoAlbumsFragment4) this.target;
            // requireContext throws on a detached fragment, so isAdded is checked first; a null
            // value means there is no error and nothing is shown.
            if (value != null && fragment.isAdded()) {
               AppUtils.showError(fragment.requireContext(), value);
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
         case 26: {
            androidx.fragment.app.Fragment fragment = (GroupVideosFragment) this.target;
            if (value != null && fragment.isAdded()) {
               AppUtils.showError(fragment.requireContext(), value);
            }

            return;
         }
         case 25: {
            LoadState state = (LoadState) value;
            // A null state, a missing adapter, a detached screen or a null context each skip the
            // update entirely.
            if (state != null) {
               ReviewScreen screen = (ReviewScreen) this.target;
               if (screen.adapter != null && screen.isAdded()) {
                  Context context = screen.getContext();
                  if (context != null) {
                     int event = state.event;
                     // The event 1 branch shows a loader or the cached list, event 2 publishes the
                     // loader's list and settles the state view, and any other event does nothing.
                     if (event != 1) {
                        if (event == 2) {
                           screen.adapter.submitList(screen.loader.currentList(), null);
                           // A positive state.type resets the pager before the empty and error
                           // checks run.
                           if (state.type > 0) {
                              screen.pager.reset();
                           }

                           // For an empty list, a pending error becomes the state text; otherwise
                           // "nothing found" is shown if lastKey is set, else the state view is
                           // cleared.
                           if (screen.loader.isListEmpty()) {
                              if (screen.loader.hasError()) {
                                 AdapterStateView stateView = screen.stateView;
                                 GroupsSearchViewModel loader = screen.loader;
                                 // pendingData is read and then cleared, so the same error is not
                                 // shown again on a later event.
                                 Object error = loader.pendingData;
                                 loader.pendingData = null;
                                 stateView.showText(AppUtils.messageText(context, error));
                              } else if (!TextUtils.isEmpty(screen.loader.lastKey)) {
                                 screen.stateView.showText(AppUtils.messageText(context, StringResourceIds.nothing_found));
                              } else {
                                 screen.stateView.hideAll();
                              }
                           } else if (screen.loader.hasError()) {
                              // With items already listed, the error goes to a message rather than
                              // the state view, and pendingLoad is set on the pager unless
                              // dataState.endContent is true.
                              GroupsSearchViewModel loader = screen.loader;
                              Object error = loader.pendingData;
                              loader.pendingData = null;
                              AppUtils.showError(context, error);
                              if (!screen.loader.dataState.endContent) {
                                 screen.pager.pendingLoad = true;
                              }
                           } else {
                              screen.stateView.hideAll();
                           }

                           // finishLoading runs on every event 2 path, and only after the list and
                           // the state view are set.
                           screen.pager.finishLoading();
                        }
                     } else if (state.type == 1) {
                        screen.adapter.submitList(new ArrayList(), null);
                        screen.stateView.showMiddleLoader();
                     } else if (screen.adapter.getCurrentList().isEmpty()) {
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
         default: {
            androidx.fragment.app.Fragment fragment = (WallSearchFragment) this.target;
            if (value != null && fragment.isAdded()) {
               AppUtils.showError(fragment.requireContext(), value);
            }

            return;
         }
      }
   }

   @Override
   public androidx.fragment.app.Fragment findFragment(String title) {
      // The tab title is matched against localized strings; any other title, null included, yields
      // a FavoriteGroupsFragment.
      androidx.fragment.app.Fragment tabs = (FaveTabsFragment) this.target;
      if (tabs.getString(StringResourceIds.posts).equals(title)) {
         return new FavePostsFragment();
      }

      if (tabs.getString(StringResourceIds.video).equals(title)) {
         return new VideoListFragment();
      }

      if (tabs.getString(StringResourceIds.albums).equals(title)) {
         return new VideoAlbumsFragment();
      }

      return new FavoriteGroupsFragment();
   }

   @Override
   public void onError(String message) {
      // Type 17 hands the message to the download task. Any other type treats target as a
      // DownloadHandler and posts RefreshRunnable(13, this) unless it is stopped.
      if (this.type == 17) {
         onVideoLoadError(message);
         return;
      }
      if (!((DownloadHandler) this.target).stopped) {
         ((DownloadHandler) this.target).postIfActive(new RefreshRunnable(13, this));
      }

   }

   @Override
   public void onFragmentResult(Bundle result) {
      AddToAlbumDialog dialog = (AddToAlbumDialog) this.target;
      // Keys are checked in order: refresh_animation wins over album_id, which wins over
      // close_fragment, and a bundle with none of them does nothing.
      if (result.containsKey("refresh_animation")) {
         boolean animate = result.getBoolean("refresh_animation");
         View buttonImage = dialog.buttonImage;
         // When buttonImage is null, a refresh_animation result is dropped.
         if (buttonImage != null) {
            if (animate) {
               buttonImage.startAnimation(dialog.loadingAnimation);
            } else {
               buttonImage.clearAnimation();
            }

            return;
         }
      } else {
         if (result.containsKey("album_id")) {
            // The bundle is passed on unchanged under the UploadDialog key before the dialog is
            // dismissed.
            dialog.getParentFragmentManager().setFragmentResult("UploadDialog", result);
            AppUtils.dismissFragment(dialog);
            return;
         }

         if (result.containsKey("close_fragment")) {
            AppUtils.dismissFragment(dialog);
         }
      }

   }

   @Override
   public boolean onPreferenceClick(Preference preference) {
      switch (this.type) {
         case 6: {
            androidx.fragment.app.Fragment fragment = (AppSettingsFragment) this.target;
            String apiLevel = String.valueOf(Build.VERSION.SDK_INT);
            String device = Build.DEVICE;
            String model = Build.MODEL;
            // Restricted accounts get a [VKID] tag on the reported version.
            String version = MainActivity.restrictedAccount ? "2.22.9 (547) [VKID]" : "2.22.9 (547)";
            int mode = Application.adFreeMode;
            String additional;
            // adFreeMode 2, 3 and 4 add an Additional line reading Ad-Free, Premium or
            // Subscription; any other value leaves that line out.
            if (mode == 2) {
               additional = "Ad-Free";
            } else if (mode == 3) {
               additional = "Premium";
            } else if (mode == 4) {
               additional = "Subscription";
            } else {
               additional = null;
            }

            String header = JsonBuilder.concat("\n\n------------------------\nApp version: ", version, "\n");
            // The header goes through the JsonBuilder and BufferBridge helpers with label, value
            // and newline pieces in this order: Additional (only when set), Android API, Device,
            // Model.
            String body = JsonBuilder.append(JsonBuilder.concat(BufferBridge.concat(BufferBridge.concat(additional != null ? BufferBridge.concat(header, "Additional: ", additional, "\n") : header,
                    "Android API: ", apiLevel, "\n"), "Device: ", device, "\n"), "Model: ", model), "\n\n");
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps; the recipient,
            // the subject and the diagnostic body go in as extras.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{fragment.getString(StringResourceIds.app_mail)});
            intent.putExtra("android.intent.extra.SUBJECT", fragment.getString(StringResourceIds.feedback) + ": " + fragment.getString(StringResourceIds.app_name));
            intent.putExtra("android.intent.extra.TEXT", body);

            // startActivity can throw, for example when no app handles the intent. The error is
            // reported, and the click counts as handled either way.
            try {
               fragment.startActivity(Intent.createChooser(intent, fragment.getString(StringResourceIds.feedback)));
            } catch (Exception e) {
               AppUtils.reportError(preference.getContext(), e);
            }

            return true;
         }
         default: {
            Context context = preference.getContext();
            // An import is refused with a message while exportTask is still set.
            if (((BackupFragment) this.target).exportTask != null) {
               AppUtils.showMessage(context, null, StringResourceIds.prev_action_not_completed);
            } else {
               AppUtils.showDialog(context, new SettingsImportBackupDialog());
            }

            return true;
         }
      }
   }

   @Override
   public void onVideoClicked(VideoModel model) {
      // Type 17 gives the loaded video to the download task. Other types post a
      // QualityLinkResolver for the model to the DownloadHandler unless it is stopped.
      if (this.type == 17) {
         onVideoLoaded(model);
         return;
      }
      if (!((DownloadHandler) this.target).stopped) {
         ((DownloadHandler) this.target).postIfActive(new QualityLinkResolver(this, model));
      }

   }

   /**
    * Forwards the clear request to the history child whose key is in the bundle, and only while
    * fragment.isAdded() holds; unknown keys are ignored.
    */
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

   @Override
   public void onRefresh() {
      FavoriteGroupsFragment fragment = (FavoriteGroupsFragment) this.target;
      // A pull while already loading only stops the spinner, so no second load starts; otherwise
      // reload(2) runs.
      if (fragment.viewModel.isStateLoading()) {
         fragment.swipeRefresh.setRefreshing(false);
      } else {
         fragment.viewModel.reload(2);
      }

   }

   @Override
   public void showAds() {
      ((AdManager) this.target).loadConsentOrAd();
   }

   @Override
   public void productFailed(int code) {
      // Menu items are reset on any failure, and codes 4 and -2 also tear down billing.
      AdManager manager = (AdManager) this.target;
      AdManager.updateMenuItems(manager, false, false);
      if (code == 4 || code == -2) {
         AdManager.updateMenuItems(manager, false, false);
         manager.destroyBilling();
      }

   }

   @Override
   public void productInfo(String token, String tag) {
      AdManager manager = (AdManager) this.target;
      // The token and tag are kept on the manager, then the menu is refreshed with the first flag
      // on.
      manager.pendingToken = token;
      manager.pendingTag = tag;
      AdManager.updateMenuItems(manager, true, false);
   }

   @Override
   public void purchased(String productType) {
      AdManager manager = (AdManager) this.target;
      int mode;
      // "subs" sets adFreeMode to 4 and any other product type sets it to 3; onPreferenceClick
      // reads these values as Subscription and Premium.
      if (productType.equals("subs")) {
         mode = 4;
      } else {
         mode = 3;
      }

      Application.adFreeMode = mode;
      AdManager.updateMenuItems(manager, false, mode == 4);
      // Once the mode is set, billing, the fullscreen ad and the interstitial ad are destroyed,
      // then the loader's listener is detached before its reference is dropped.
      manager.destroyBilling();
      manager.destroyFullscreenAd();
      manager.destroyInterstitialAd();

      // A failure while detaching the listener is swallowed, so the loader reference is still
      // cleared and the event is still tracked.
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

   /** A fragment result goes to onClearHistory. */
   @Override
   public void onFragmentResult(String requestKey, Bundle result) {
      onClearHistory(result, requestKey);
   }

   /** A LiveData change goes to accept2. */
   @Override
   public void onChanged(Object obj) {
      accept2(obj);
   }

   /**
    * Type 17: the video info that VideoDownloadTask asked for has come; its copy of the video takes
    * the fresh links and the quality list is built. Ignored once the task is cancelled.
    */
   public void onVideoLoaded(VideoModel model) {
      VideoDownloadTask task = (VideoDownloadTask) this.target;
      if (task.cancelled) return;
      // Both links and links_created are copied, so the download list is built from the fresh set.
      task.video.links = model.links;
      task.video.links_created = model.links_created;
      task.buildDownloadList();
   }

   /**
    * Type 17: the video info request of VideoDownloadTask failed; the error text goes to the task's
    * observers. Ignored once the task is cancelled.
    */
   public void onVideoLoadError(String message) {
      VideoDownloadTask task = (VideoDownloadTask) this.target;
      if (task.cancelled) return;
      task.liveData.setValue(message);
   }
}
