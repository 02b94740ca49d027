/*
 * Routes callback results to the right handling code, using a fixed `type` code and an untyped
 * `target` object set at construction. `onResult` switches on `type`. It casts `target` and the
 * result to what that branch expects, then either hands a loaded list to a list view model, opens
 * an exported playlist file or shows a proxy check outcome. `onActivityResult` and
 * `onVisibilityChanged` ignore `type` and always cast `target` to one fixed class each. Pairing a
 * `type` with a `target` of another class fails with a `ClassCastException` when the callback
 * fires.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.caldalia.vkvideoapp.Application;
import androidx.appcompat.app.AlertDialog;

/**
 * A single class serves three callback interfaces. The callback the framework invokes decides
 * which casts run, so one instance only works for the callbacks its target matches.
 */
public final class CallbackDispatcher2 implements AlbumUpdater, ViewVisibilityListener, androidx.activity.result.ActivityResultCallback {

    /**
     * Selects the branch in `onResult`; any value other than 5, 8, 9, 12, 27 or 28 falls through
     * to the album branch in `default`.
     */
    public final int type;
    /**
     * Stays untyped because each branch casts it to a different holder or dialog class.
     */
    public final Object target;

    public CallbackDispatcher2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        int requestCount;
        int kind = type;
        // 8 is `View.GONE`; the proxy branch keeps this value unless the check was not cancelled.
        int hiddenVisibility = 8;
        switch (kind) {
            case 5:
                // The newsfeed branch drops the delivered list when the loader's `hasMore` flag is
                // false, the same as every list branch below.
                PagedPostsHolder newsfeedCallback = (PagedPostsHolder) this.target;
                List list2 = (List) result;
                VideoListViewModel videoListViewModel2 = (NewsfeedLoader) newsfeedCallback.target;
                if (videoListViewModel2.hasMore) {
                    // Reloads with type 0 up to 5 times while content has not ended, the list is
                    // not empty and the filters left nothing of the page (emptyPage). The list from a retried pass is discarded, and the
                    // counter resets once data is accepted.
                    if (videoListViewModel2.dataState.endContent || ((NewsfeedLoader) newsfeedCallback.target).currentList().size() <= 0 || !newsfeedCallback.emptyPage || (requestCount = ((NewsfeedLoader) newsfeedCallback.target).requestCount) >= 5) {
                        // Resetting `requestCount` before accepting the data gives the next run of
                        // filtered-out empty pages the full five retries again. For example,
                        // counts 0 through 4 retry and a count of 5 accepts.
                        VideoListViewModel videoListViewModel3 = (NewsfeedLoader) newsfeedCallback.target;
                        videoListViewModel3.requestCount = 0;
                        videoListViewModel3.setListData(list2);
                        VideoListViewModel videoListViewModel4 = (NewsfeedLoader) newsfeedCallback.target;
                        // Posts status 2 while keeping whatever type the current state already
                        // has, so only the status changes.
                        videoListViewModel4.postState(2, videoListViewModel4.currentState().type);
                    } else {
                        ((NewsfeedLoader) newsfeedCallback.target).requestCount = requestCount + 1;
                        // The retry branch neither stores the list nor posts a state; the reload
                        // delivers again through this callback.
                        NewsfeedLoader newsfeedLoader = (NewsfeedLoader) newsfeedCallback.target;
                        newsfeedLoader.reload(0, true);
                    }
                }
                break;
            case 8:
                PlaylistInfoDialog playlistInfoDialog = (PlaylistInfoDialog) this.target;
                File file = (File) result;
                // `requireContext` throws when the fragment is not attached, so the `isAdded`
                // check guards it; a null file does nothing and leaves the dialog open.
                if (playlistInfoDialog.isAdded() && file != null) {
                    Context context = playlistInfoDialog.requireContext();
                    Uri uriForFile;
                    try {
                        // The authority is the package name plus ".fileprovider". `getUriForFile`
                        // throws for a file outside the provider's configured paths, and that path
                        // shows a toast, dismisses the dialog and returns.
                        uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    } catch (Exception e) {
                        AppUtils.showToast(context, null, StringResourceIds.unable_get_link);
                        AppUtils.dismiss(playlistInfoDialog);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // Flag 1 is `Intent.FLAG_GRANT_READ_URI_PERMISSION`, which lets the chosen app
                    // read the content URI.
                    intent.addFlags(1);
                    intent.setDataAndType(uriForFile, "application/x-mpegURL");
                    try {
                        // If starting the chooser fails, the error is shown, and the dialog is
                        // still dismissed on the next step.
                        context.startActivity(Intent.createChooser(intent, playlistInfoDialog.getString(StringResourceIds.open_with)));
                    } catch (Exception e) {
                        AppUtils.showError(context, e);
                    }
                    AppUtils.dismiss(playlistInfoDialog);
                }
                break;
            case 9:
                // The album loader branch stores the list and posts status 2 only while `hasMore`
                // is true, without the retry logic of the newsfeed branch.
                ResultHandler resultHandler2 = (ResultHandler) this.target;
                List list3 = (List) result;
                VideoListViewModel videoListViewModel6 = (VkVideoAlbumLoader) resultHandler2.target;
                if (videoListViewModel6.hasMore) {
                    videoListViewModel6.setListData(list3);
                    VkVideoAlbumLoader vkVideoAlbumLoader = (VkVideoAlbumLoader) resultHandler2.target;
                    vkVideoAlbumLoader.postState(2, vkVideoAlbumLoader.currentState().type);
                }
                break;
            case 12:
                ProxyDialog proxyDialog = (ProxyDialog) this.target;
                Boolean success = (Boolean) result;
                // A null token removes every pending callback and message on the handler, so no
                // queued step of the check runs after the result arrives.
                proxyDialog.mainHandler.removeCallbacksAndMessages(null);
                View view = proxyDialog.loaderView;
                if (view != null) {
                    view.setVisibility(8);
                }
                if (proxyDialog.statusImage != null) {
                    if (Boolean.TRUE.equals(success)) {
                        proxyDialog.statusImage.setImageResource(DrawableResources.ic_baseline_check);
                        proxyDialog.statusImage.setColorFilter(ColorResources.getColor(proxyDialog.statusImage.getContext(), ColorAttrs.green), PorterDuff.Mode.SRC_IN);
                    } else {
                        proxyDialog.statusImage.setImageResource(DrawableResources.ic_baseline_close);
                        proxyDialog.statusImage.setColorFilter(ColorResources.getColor(proxyDialog.statusImage.getContext(), ColorAttrs.red), PorterDuff.Mode.SRC_IN);
                    }
                    // The status icon becomes visible (0) only for a check that was not cancelled;
                    // a cancelled one keeps it hidden.
                    if (!proxyDialog.cancelled) {
                        hiddenVisibility = 0;
                    }
                    proxyDialog.statusImage.setVisibility(hiddenVisibility);
                }
                // Both flags are cleared on every result, so the next check starts neither busy
                // nor cancelled.
                proxyDialog.checking = false;
                proxyDialog.cancelled = false;
                break;
            case 27:
                ResultHandler resultHandler4 = (ResultHandler) this.target;
                List list6 = (List) result;
                VideoListViewModel videoListViewModel8 = (VideoListViewModel) resultHandler4.target;
                if (videoListViewModel8.hasMore) {
                    videoListViewModel8.setListData(list6);
                    VideoListViewModel entryListLoader = (VideoListViewModel) resultHandler4.target;
                    entryListLoader.postState(2, entryListLoader.currentState().type);
                }
                break;
            // This branch reaches the view model through the consumer's `viewModel` field instead
            // of a `target` field.
            case 28:
                VideoListConsumer videoListConsumer = (VideoListConsumer) this.target;
                List list7 = (List) result;
                VideoListViewModel videoListViewModel9 = videoListConsumer.viewModel;
                if (videoListViewModel9.hasMore) {
                    videoListViewModel9.setListData(list7);
                    videoListConsumer.viewModel.postState(2, videoListConsumer.viewModel.currentState().type);
                }
                break;
            // Unlike the other list cases, this one also calls onLoadFinish after posting.
            default:
                AlbumLoadCallback albumLoadCallback = (AlbumLoadCallback) this.target;
                List list8 = (List) result;
                VideoListViewModel videoListViewModel10 = albumLoadCallback.viewModel;
                if (videoListViewModel10.hasMore) {
                    videoListViewModel10.setListData(list8);
                    VideoListViewModel albumViewModel = albumLoadCallback.viewModel;
                    albumViewModel.postState(2, albumViewModel.currentState().type);
                    albumLoadCallback.viewModel.onLoadFinish();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is the boolean outcome of a permission request. Granted clicks the stored
        // dialog's positive button if a dialog exists; denied shows a toast.
        VideoUploadFragment videoUploadFragment = (VideoUploadFragment) this.target;
        if (((Boolean) result).booleanValue()) {
            Dialog dialog = videoUploadFragment.dialog;
            if (dialog != null) {
                ((AlertDialog) dialog).getButton(-1).performClick();
            }
        } else {
            AppUtils.showToast(videoUploadFragment.requireContext(), null, StringResourceIds.no_notification_permission);
        }
    }

    @Override
    public void onVisibilityChanged(View view, int index, boolean isViewVisible) {
        // Each call passes the post's attachments, the data source `from` and the view model's
        // cache key, so visibility is tracked per feed source.
        PostViewHolder postViewHolder = (PostViewHolder) this.target;
        VideoListViewModel presenter = postViewHolder.videoListVM;
        if (isViewVisible) {
            AttachmentViews.onVisible(view, index, postViewHolder.post.attaches, presenter.dataState.from, presenter.cacheKey());
            return;
        }
        AttachmentViews.onHidden(view, index, postViewHolder.post.attaches, presenter.dataState.from, presenter.cacheKey());
        // Only in TV mode does hiding also notify the holder's listener, and it passes the post id
        // with the index.
        if (Application.tvMode) {
            postViewHolder.listener.onItemHidden(index, postViewHolder.post.post_id);
        }
    }
}
