/*
 * Bundles several unrelated callbacks into one object: a media3 load error policy, a
 * swipe-to-refresh listener, a fragment result listener and a ValueConsumer2 consumer. Each UI
 * callback casts target to the screen type picked by kind and acts on that screen's views or view
 * model, so kind and target must be set as a matching pair. The load error policy ignores kind: it
 * picks fallbacks and retry delays from the exception and its counts. On a first error it treats
 * target as a VideoPlayerFragment. The result and consumer paths check isAdded() first, so a
 * detached fragment is left alone.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker.PlaylistStuckException;
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.fragment.app.FragmentResultListener;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.caldalia.vkvideoapp.videoplayer.PlayerTimeBar;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;
import org.caldalia.vkvideoapp.videoplayer.models.QualityModel;

public final class TaggedDelegate implements ValueConsumer2, LoadErrorHandlingPolicy, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
    /**
     * Selects the target type in onRefresh, onFragmentResult and accept2. Any value without its
     * own case falls to the default branch, so kind 7 in onRefresh treats target as a
     * VideoAlbumsFragment2.
     */
    public final int kind;
    /**
     * Not final, so it can be set after construction. Its runtime type must match what kind
     * selects, or the casts in the callbacks throw ClassCastException.
     */
    public Object target;

    public TaggedDelegate(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * True only for an InvalidResponseCodeException with one of the six statuses: 404 returns
     * true, while 401 or 502 return false. Any other IOException, or null, fails the instanceof
     * test and returns false.
     */
    public boolean isInvalidResponseCode(final IOException ex) {
        if (!(ex instanceof InvalidResponseCodeException)) {
            return false;
        }
        final int d = ((InvalidResponseCodeException)ex).responseCode;
        return d == 403 || d == 404 || d == 410 || d == 416 || d == 500 || d == 503;
    }
    
    /**
     * For the listed HTTP statuses, the location fallback is tried first with a 300000 ms (5 minute)
     * delay, then the track fallback with 60000 ms (1 minute). A stuck playlist gets only the track
     * fallback, with 5000 ms.
     * Null means no option was chosen.
     */
    @Override
    public FallbackSelection getFallbackSelectionFor(final FallbackOptions fallbackOptions, final LoadErrorInfo loadErrorInfo) {
        final IOException error = loadErrorInfo.exception;
        // Only the six statuses accepted by isInvalidResponseCode reach this branch. If neither
        // fallback type is available, control drops to the final null.
        if (this.isInvalidResponseCode(error)) {
            if (fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION)) {
                return new FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION, 300000L);
            }
            if (fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK)) {
                return new FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK, 60000L);
            }
        }
        else if (error instanceof PlaylistStuckException && fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK)) {
            return new FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK, 5000L);
        }
        return null;
    }
    
    /**
     * Errors that are not retried return C.TIME_UNSET, the same value startTimeMs holds when
     * it is unset. Any other error returns a delay that grows by one second per error and is
     * capped at 5 s.
     */
    @Override
    public long getRetryDelayMsFor(final LoadErrorInfo loadErrorInfo) {
        final IOException ex = loadErrorInfo.exception;
        final long startTimeMs = loadErrorInfo.mediaLoadData.mediaStartTimeMs;
        final int errorCount = loadErrorInfo.errorCount;
        final boolean isFileNotFound = ex instanceof FileNotFoundException;
        boolean b = false;
        // File-not-found and cleartext-blocked errors end retries at once, before the cause chain
        // or the error count is examined.
        if (isFileNotFound || ex instanceof CleartextNotPermittedException) {
            return C.TIME_UNSET;
        }
        // Walks the whole cause chain, so a wrapped DataSourceException with reason POSITION_OUT_OF_RANGE also ends
        // retries.
        for (Throwable t = ex; t != null; t = t.getCause()) {
            if (t instanceof DataSourceException && ((DataSourceException)t).reason == DataSourceException.POSITION_OUT_OF_RANGE) {
                return C.TIME_UNSET;
            }
        }
        // Parser and loader errors end retries when the media start time is unknown, or once
        // errorCount exceeds 5. With a known start time, the sixth such error is final.
        if ((ex instanceof ParserException || ex instanceof UnexpectedLoaderException) && (startTimeMs == C.TIME_UNSET || errorCount > 5)) {
            return C.TIME_UNSET;
        }
        // With a known start time, these statuses fall through to the backoff below instead of
        // ending retries.
        if (startTimeMs == C.TIME_UNSET && this.isInvalidResponseCode(ex)) {
            return C.TIME_UNSET;
        }
        // Runs only on the first error of a load and requires target to be a VideoPlayerFragment,
        // since kind is not checked here.
        if (errorCount == 1) {
            final VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment)this.target;
            if (videoPlayerFragment.isAdded()) {
                final PlayerDataModel data = videoPlayerFragment.playerViewModel.playerData;
                if (data.isHLS && data.isLive) {
                    b = true;
                }
                if (b) {
                    final PlayerTimeBar timeBar = videoPlayerFragment.timeBar;
                    // For an HLS live stream with a positive liveDuration, playStartTime is reset
                    // to the current wall-clock time. A null timeBar is skipped.
                    if (timeBar != null && timeBar.liveDuration > 0L) {
                        timeBar.playStartTime = System.currentTimeMillis();
                    }
                }
            }
        }
        // errorCount 1 gives 0 ms, an immediate retry; 3 gives 2000 ms; 7 gives min(6000, 5000) =
        // 5000 ms.
        return Math.min((errorCount - 1) * 1000, 5000);
    }
    
    @Override
    public int getMinimumLoadableRetryCount(final int n) {
        // Ignores the data type n. With this limit the loader's own error-count cap is never
        // reached, so only a C.TIME_UNSET from getRetryDelayMsFor stops retrying.
        return Integer.MAX_VALUE;
    }
    
    @Override
    public void onRefresh() {
        // Kind 0 refreshes LikesVideoFragment and any other kind refreshes VideoAlbumsFragment2.
        // Both branches follow the same rule.
        switch (this.kind) {
            default: {
                final VideoAlbumsFragment2 videoAlbumsFragment = (VideoAlbumsFragment2)this.target;
                // While a load is running, the indicator that the swipe turned on is switched off
                // and no second load is started.
                if (videoAlbumsFragment.viewModel.isLoading()) {
                    videoAlbumsFragment.swipeRefresh.setRefreshing(false);
                }
                else {
                    videoAlbumsFragment.viewModel.load(2);
                }
                break;
            }
            case 0: {
                final LikesVideoFragment likesVideoFragment = (LikesVideoFragment)this.target;
                if (likesVideoFragment.viewModel.isLoading()) {
                    likesVideoFragment.refreshLayout.setRefreshing(false);
                }
                else {
                    likesVideoFragment.viewModel.load(2);
                }
                break;
            }
        }
    }
    
    @Override
    public void onFragmentResult(final String s, final Bundle bundle) {
        // Kind 5 updates PlayerQualityDialog and any other kind updates VideoTabsFragment. The
        // request key s is not read in either branch.
        switch (this.kind) {
            default:
                final VideoTabsFragment videoTabsFragment = (VideoTabsFragment)this.target;
                // Requires the fragment to be added with both viewPager and tabLayout set;
                // otherwise the result is ignored.
                if (videoTabsFragment.isAdded() && videoTabsFragment.viewPager != null && videoTabsFragment.tabLayout != null) {
                    // A bundle carrying both keys is handled only as a tab switch, because "tab"
                    // is checked first.
                    if (bundle.containsKey("tab")) {
                        final int int1 = bundle.getInt("tab");
                        // The pager moves only when the requested tab differs from the one already
                        // selected.
                        if (videoTabsFragment.tabLayout.getSelectedTabPosition() != int1) {
                            videoTabsFragment.viewPager.setCurrentItem(int1);
                        }
                    }
                    else if (bundle.containsKey("video_sort")) {
                        videoTabsFragment.selectedTab = bundle.getInt("video_sort");
                        VideoTabsFragment.selectTab(videoTabsFragment);
                    }
                    break;
                }
                break;
            case 5:
                final PlayerQualityDialog playerQualityDialog = (PlayerQualityDialog)this.target;
                if (playerQualityDialog.isAdded() && bundle.containsKey("update_quality")) {
                    // Any exception in the update, such as a ClassCastException from an unexpected
                    // view layout, is caught and ignored, leaving the label as it was.
                    try {
                        final View rootView = playerQualityDialog.getView();
                        if (rootView != null) {
                            // The tag is the boxed Integer 0, matched by equals. The tagged view
                            // must be a ViewGroup whose child at index 1 is the TextView that
                            // receives the label.
                            final View viewWithTag = rootView.findViewWithTag((Object)0);
                            if (viewWithTag != null) {
                                final String qualityFromList = QualityModel.getQualityFromList(playerQualityDialog.qualityModels, playerQualityDialog.playerData.selectedQuality);
                                final PlayerDataModel playerData = playerQualityDialog.playerData;
                                String s2;
                                // The label reads "auto (quality)" unless the item is HLS with an
                                // empty qualityListHLS, in which case the bare quality name is
                                // shown. Non-HLS items always get the auto prefix.
                                if (!playerData.isHLS || !playerData.qualityListHLS.isEmpty()) {
                                    final StringBuilder sb = new StringBuilder();
                                    final Context context = rootView.getContext();
                                    sb.append(context.getString(StringResourceIds.auto)).append(" (").append(qualityFromList).append(")");
                                    s2 = sb.toString();
                                }
                                else {
                                    s2 = qualityFromList;
                                }
                                ((TextView)((ViewGroup)viewWithTag).getChildAt(1)).setText((CharSequence)s2);
                                break;
                            }
                            break;
                        }
                    }
                    catch (Exception ex) {}
                    break;
                }
                break;
        }
    }
    
    @Override
    public void accept2(final Object o) {
        // Kind 3 delivers for EventScreen, kind 15 for ListFragmentD and any other kind for
        // ListFragmentF. Each branch passes the value to AppUtils.deliverResult with that
        // fragment's context.
        switch (this.kind) {
            default:
                final ListFragmentF listFragmentF = (ListFragmentF)this.target;
                // A null result is dropped. A non-null result is delivered only while isAdded() is true.
                if (o != null) {
                    if (listFragmentF.isAdded()) {
                        AppUtils.deliverResult(listFragmentF.requireContext(), o);
                        break;
                    }
                    break;
                }
                break;
            case 3:
                final EventScreen eventScreen = (EventScreen)this.target;
                // The same null and isAdded() rule as the default branch applies here and in case
                // 15.
                if (o != null) {
                    if (eventScreen.isAdded()) {
                        AppUtils.deliverResult(eventScreen.requireContext(), o);
                        break;
                    }
                    break;
                }
                break;
            case 15:
                final ListFragmentD listFragmentD = (ListFragmentD)this.target;
                if (o != null) {
                    if (listFragmentD.isAdded()) {
                        AppUtils.deliverResult(listFragmentD.requireContext(), o);
                        break;
                    }
                    break;
                }
                break;
        }
    }
    
    /**
     * Sets only kind. The boolean is not read, and target stays null until it is assigned from
     * outside.
     */
    public TaggedDelegate(final int kind, final boolean b) {
        this.kind = kind;
    }
    
}
