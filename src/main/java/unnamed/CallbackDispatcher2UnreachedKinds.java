/*
 * Delivers a loaded result to one screen object, chosen by type when onResult is called. Types 3
 * and 10 give a loaded list to a VideoListViewModel and then post state 2 with its current value.
 * Type 6 posts state 2 without changing the list. Type 17 either fills an ItemListFragment's
 * adapter or shows its empty view. Both the target and the result are cast according to type, so a
 * dispatcher must be built with the target and result kinds that match its type, or a
 * ClassCastException follows.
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
import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.internal.widget.indicator.PagerIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.caldalia.vkvideoapp.Application;
import androidx.appcompat.app.AlertDialog;

/**
 * kinds of CallbackDispatcher2 for screens that the first commit does not hold and that nothing in the program opens; moved out of the build unchanged.
 * Cases of onDataReceived (now onResult): 3 (ListCallback), 6 (ActionListLoader, built only by
 * ResultHandlerUnreachedKinds), 10 (SectionListLoader, same), 17 (ItemListFragment).
 */
final class CallbackDispatcher2UnreachedKinds implements AlbumUpdater {

    /**
     * Selects the branch in onResult; any value other than 3, 6, 10 or 17 makes onResult do
     * nothing.
     */
    public final int type;
    /**
     * Its class depends on type: a ListCallback for 3, a ResultHandler whose own target is the
     * loader for 6 and 10, and an ItemListFragment for 17.
     */
    public final Object target;

    public CallbackDispatcher2UnreachedKinds(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(Object obj) {
        switch (type) {
            case 3:
                ListCallback listCallback = (ListCallback) this.target;
                List list = (List) obj;
                VideoListViewModel videoListViewModel = listCallback.viewModel;
                // The list is applied only while hasMore is true; otherwise the result is dropped
                // and no state is posted.
                if (videoListViewModel.hasMore) {
                    videoListViewModel.setListData(list);
                    // State 2 is posted with the value the model already holds, so only the state
                    // code changes.
                    listCallback.viewModel.postState(2, listCallback.viewModel.currentState().value);
                }
                break;

            case 6:
                ResultHandler resultHandler = (ResultHandler) this.target;
                Boolean bool = (Boolean) obj;
                // The loader is reached through the handler's target; the Boolean result does not
                // change what is posted.
                VideoListViewModel videoListViewModel5 = (ActionListLoader) resultHandler.target;
                if (videoListViewModel5.hasMore) {
                    videoListViewModel5.postState(2, videoListViewModel5.currentState().value);
                }
                break;

            case 10:
                ResultHandler resultHandler3 = (ResultHandler) this.target;
                List list4 = (List) obj;
                VideoListViewModel videoListViewModel7 = (SectionListLoader) resultHandler3.target;
                if (videoListViewModel7.hasMore) {
                    videoListViewModel7.setListData(list4);
                    // The handler's target is cast again to SectionListLoader for posting; it is
                    // the same object whose hasMore was checked above.
                    SectionListLoader sectionListLoader = (SectionListLoader) resultHandler3.target;
                    sectionListLoader.postState(2, sectionListLoader.currentState().value);
                }
                break;

            case 17:
                ItemListFragment itemListFragment = (ItemListFragment) this.target;
                List list5 = (List) obj;
                // Ignored once the fragment is detached. An empty result shows the empty view
                // instead of the list.
                if (itemListFragment.isAdded()) {
                    if (list5.isEmpty()) {
                        View view2 = itemListFragment.progressView;
                        if (view2 != null) {
                            view2.setVisibility(8);
                        }
                        View view3 = itemListFragment.emptyView;
                        if (view3 != null) {
                            view3.setVisibility(0);
                        }
                    } else {
                        View view4 = itemListFragment.progressView;
                        if (view4 != null) {
                            view4.setVisibility(8);
                        }
                        // Items are appended rather than replaced, so each non-empty result adds
                        // to what earlier results put in the list.
                        itemListFragment.items.addAll(list5);
                        BaseAdapter baseAdapter = itemListFragment.adapter;
                        if (baseAdapter != null) {
                            baseAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }
}
