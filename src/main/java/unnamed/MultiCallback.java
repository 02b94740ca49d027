/*
 * Routes several unrelated callbacks through one object. The integer type picks which branch runs,
 * and the target is cast to the class that branch expects. Loaded lists go to a list view model,
 * which then republishes its state. Attachment visibility changes are forwarded with the view
 * model's source and cache key, dialogs show a resolved download path, and the consent form flow
 * decides whether interstitial ads load. The instance holds no state beyond type and target, and a
 * type paired with the wrong target fails with a ClassCastException at the cast.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.CollapsibleText;
import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.downloads.DownloadsService;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
import org.caldalia.vkvideoapp.models.DataStateModel;

public final class MultiCallback implements AlbumUpdater, ViewVisibilityListener, CommentUpdater,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, ConsentForm.OnConsentFormDismissedListener {
    /**
     * Selects the branch in onVisibilityChanged and onResult; apply and the consent callbacks
     * ignore it.
     */
    public final int type;
    /**
     * Object the chosen branch casts and acts on: a view model, a view holder, a dialog, the
     * AdManager, or a ResultHandler whose own target is the view model.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatch between type and target shows up only when a callback
     * runs.
     */
    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void apply(CommentModel commentModel) {
        // For this interface the target must be the raw comment text. It is prepared first, then
        // shortened using the comments padding in pixels from the application resources, and the
        // result replaces the model's text.
        String text = AppUtils.prepareText((String) this.target);
        commentModel.text = CollapsibleText.ellipsize(5,
                Application.instance.getResources().getDimensionPixelSize(DimenResources.padding_comments), text);
    }

    @Override
    public void onVisibilityChanged(View view, int index, boolean isViewVisible) {
        // Type 7 handles message attachments, and every other type is treated as a comment view
        // holder.
        switch (this.type) {
            case 7:
                MessageViewHolder messageViewHolder = (MessageViewHolder) this.target;
                VideoListViewModel videoListViewModel = messageViewHolder.callbacks;
                // A visible attachment only gets onVisible; the focus bookkeeping below runs only
                // when an attachment is hidden.
                if (isViewVisible) {
                    AttachmentViews.onVisible(view, index, messageViewHolder.message.attaches, videoListViewModel.dataState.from, videoListViewModel.cacheKey());
                    return;
                }
                AttachmentViews.onHidden(view, index, messageViewHolder.message.attaches, videoListViewModel.dataState.from, videoListViewModel.cacheKey());
                // On TV the message holder's actions record the hidden attachment index with the
                // message id, so focus can return to it.
                if (Application.tvMode) {
                    messageViewHolder.actions.saveFocus(index, messageViewHolder.message.message_id);
                    return;
                }
                return;
            default:
                CommentViewHolder commentViewHolder = (CommentViewHolder) this.target;
                VideoListViewModel videoListViewModel2 = commentViewHolder.host;
                if (isViewVisible) {
                    AttachmentViews.onVisible(view, index, commentViewHolder.comment.attaches, videoListViewModel2.dataState.from, videoListViewModel2.cacheKey());
                    return;
                }
                AttachmentViews.onHidden(view, index, commentViewHolder.comment.attaches, videoListViewModel2.dataState.from, videoListViewModel2.cacheKey());
                if (Application.tvMode) {
                    CommentListAdapter commentListAdapter = commentViewHolder.callbacks;
                    long commentId = commentViewHolder.comment.comment_id;
                    DataStateModel dataStateModel = commentListAdapter.viewModel.dataState;
                    // Packs the comment id and attachment index into one long focus key; for
                    // example, comment 42 with index 3 gives 4203. Keys stay distinct only while
                    // the index is below 100, and the multiplication is done in long, so large ids
                    // do not wrap at int range.
                    dataStateModel.focus = (commentId * 100) + index;
                    // Clearing the flag marks the newly stored focus as not yet restored.
                    dataStateModel.focusRestored = false;
                    return;
                }
                return;
        }
    }

    @Override
    public void onResult(Object result) {
        // Every branch does nothing when the target's hasMore is false, so results that arrive
        // while that flag is off are discarded.
        switch (this.type) {
            case 0:
                VideoListViewModel baseRequest = (VideoListViewModel) this.target;
                List items = (List) result;
                if (baseRequest.hasMore) {
                    // A null list marks the content as ended instead of replacing the data. Either
                    // way, the state is republished with the current state type.
                    if (items == null) {
                        baseRequest.dataState.endContent = true;
                        baseRequest.postState(2, baseRequest.currentState().type);
                        return;
                    } else {
                        baseRequest.setListData(items);
                        baseRequest.postState(2, baseRequest.currentState().type);
                        return;
                    }
                }
                return;
            case 1:
                AlbumsViewModel albumsViewModel = (AlbumsViewModel) this.target;
                Boolean deleted = (Boolean) result;
                if (albumsViewModel.hasMore) {
                    // The error is posted only for an explicit TRUE. The state is posted and the
                    // clearing flag is cleared either way.
                    if (Boolean.TRUE.equals(deleted)) {
                        albumsViewModel.postError(StringResourceIds.history_deleted);
                    }
                    albumsViewModel.postState(2, 0);
                    albumsViewModel.clearing = false;
                    return;
                }
                return;
            case 2:
                // Types 2, 3, 8 and 11 receive a ResultHandler and unwrap its target as the view
                // model that takes the list. The list is set as is, null included.
                ResultHandler resultHandler = (ResultHandler) this.target;
                List items2 = (List) result;
                VideoListViewModel videoListViewModel = (AlbumListController) resultHandler.target;
                if (videoListViewModel.hasMore) {
                    videoListViewModel.setListData(items2);
                    videoListViewModel.postState(2, videoListViewModel.currentState().type);
                    return;
                }
                return;
            case 3:
                ResultHandler resultHandler2 = (ResultHandler) this.target;
                List items3 = (List) result;
                VideoListViewModel videoListViewModel2 = (TopicsLoader) resultHandler2.target;
                if (videoListViewModel2.hasMore) {
                    videoListViewModel2.setListData(items3);
                    videoListViewModel2.postState(2, videoListViewModel2.currentState().type);
                    return;
                }
                return;
            // Any type not matched by another label in this switch lands here, so its target must
            // be a DownloadsViewModel.
            default:
                DownloadsViewModel downloadsViewModel = (DownloadsViewModel) this.target;
                List<DownloadsModel> list = (List) result;
                if (downloadsViewModel.hasMore) {
                    // Live progress is merged only while the download service runs, and finished
                    // models keep their stored values.
                    if (list != null && DownloadsService.isRunning) {
                        for (DownloadsModel downloadsModel : list) {
                            if (!downloadsModel.isFinished()) {
                                DownloadHolder downloadHolder = DownloadsService.findDownload(downloadsModel.id);
                                DownloadsModel currentModel = downloadHolder != null ? downloadHolder.currentModel() : null;
                                // The id check skips the merge when the holder's current model is
                                // a different download from the one it was looked up by.
                                if (currentModel != null && downloadsModel.id.equals(currentModel.id)) {
                                    downloadsModel.update(currentModel);
                                }
                            }
                        }
                    }
                    // The list is published even when it is null or the service is stopped.
                    downloadsViewModel.setListData((List) list);
                    downloadsViewModel.postState(2, downloadsViewModel.currentState().type);
                    return;
                }
                return;
            case 8:
                ResultHandler resultHandler3 = (ResultHandler) this.target;
                List items4 = (List) result;
                VideoListViewModel videoListViewModel3 = (ChatHistoryController) resultHandler3.target;
                if (videoListViewModel3.hasMore) {
                    videoListViewModel3.setListData(items4);
                    videoListViewModel3.postState(2, videoListViewModel3.currentState().type);
                    return;
                }
                return;
            case 11:
                ResultHandler resultHandler4 = (ResultHandler) this.target;
                List items5 = (List) result;
                VideoListViewModel videoListViewModel4 = (CommentsPresenter) resultHandler4.target;
                if (videoListViewModel4.hasMore) {
                    videoListViewModel4.setListData(items5);
                    videoListViewModel4.postState(2, videoListViewModel4.currentState().type);
                    return;
                }
                return;
            case 25:
                DownloadPathDialog downloadPathDialog = (DownloadPathDialog) this.target;
                String path = (String) result;
                // Results for a dialog that is no longer added, or whose lifecycle is DESTROYED
                // (the only state below INITIALIZED), are dropped so no views are touched.
                if (!downloadPathDialog.isAdded() || downloadPathDialog.getLifecycle().getCurrentState().compareTo(Lifecycle.State.INITIALIZED) < 0) {
                    return;
                }
                // A null path closes the dialog instead of showing anything.
                if (path == null) {
                    AppUtils.dismissDialog(downloadPathDialog);
                    return;
                }
                if (downloadPathDialog.progressContainer != null) {
                    TextView textView = new TextView(downloadPathDialog.getContext());
                    textView.setText(path);
                    // Unit 2 is scaled pixels and unit 1 below is density-independent pixels. At
                    // density 2.0 the 20 and 15 dp paddings become 40 and 30 px, truncated by the
                    // int cast.
                    textView.setTextSize(2, 16.0f);
                    int horizontalPadding = (int) TypedValue.applyDimension(1, 20.0f, downloadPathDialog.getResources().getDisplayMetrics());
                    int verticalPadding = (int) TypedValue.applyDimension(1, 15.0f, downloadPathDialog.getResources().getDisplayMetrics());
                    textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    textView.setTextIsSelectable(true);
                    // The progress content is replaced by the selectable path text.
                    downloadPathDialog.progressContainer.removeAllViews();
                    downloadPathDialog.progressContainer.addView(textView);
                    return;
                }
                return;
            case 26:
                // Same handling as type 25, for the second dialog class.
                DownloadPathDialog2 downloadPathDialog2 = (DownloadPathDialog2) this.target;
                String path2 = (String) result;
                if (!downloadPathDialog2.isAdded() || downloadPathDialog2.getLifecycle().getCurrentState().compareTo(Lifecycle.State.INITIALIZED) < 0) {
                    return;
                }
                if (path2 == null) {
                    AppUtils.dismissDialog(downloadPathDialog2);
                    return;
                }
                if (downloadPathDialog2.progressContainer != null) {
                    TextView textView2 = new TextView(downloadPathDialog2.getContext());
                    textView2.setText(path2);
                    textView2.setTextSize(2, 16.0f);
                    int horizontalPadding2 = (int) TypedValue.applyDimension(1, 20.0f, downloadPathDialog2.getResources().getDisplayMetrics());
                    int verticalPadding2 = (int) TypedValue.applyDimension(1, 15.0f, downloadPathDialog2.getResources().getDisplayMetrics());
                    textView2.setPadding(horizontalPadding2, verticalPadding2, horizontalPadding2, verticalPadding2);
                    textView2.setTextIsSelectable(true);
                    downloadPathDialog2.progressContainer.removeAllViews();
                    downloadPathDialog2.progressContainer.addView(textView2);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 4: the consent form AdManager asked for is shown over its activity.
     */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        AdManager adManager = (AdManager) this.target;
        // The form is shown only when the activity reports it can update its UI; otherwise nothing
        // else happens here.
        if (adManager.activity.canUpdateUi(false, false)) {
            // Passing this as the dismissal listener routes the close back to
            // onConsentFormDismissed on the same AdManager target.
            form.show(adManager.activity, this);
        }
    }

    /**
     * Kind 4: no consent form could be loaded; ads go on only where consent allows them.
     */
    @Override
    public void onConsentFormLoadFailure(FormError error) {
        // Treats a load failure like a dismissal, so the same consent check decides about ads.
        onConsentFormDismissed(error);
    }

    /**
     * Kind 4: once the consent form is closed, interstitial ads are enabled and loaded only when
     * the consent now allows ads; the form is not asked for again here.
     */
    @Override
    public void onConsentFormDismissed(FormError error) {
        AdManager adManager = (AdManager) this.target;
        // The flag is static, so the decision applies to every AdManager, and a null consentForm
        // leaves ads disabled.
        AdManager.interstitialEnabled = adManager.consentForm != null && adManager.consentForm.canRequestAds();
        if (AdManager.interstitialEnabled) {
            adManager.loadConsentOrAd();
        }
    }
}
