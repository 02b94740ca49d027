/*
 * Shows the video albums as a list or a grid, chosen by Application.albumsViewType when the view
 * is created. The view model comes from the activity, so it and its scroll state outlive this
 * fragment's view; onStop saves the scroll position through its dataState and onStart restores it.
 * The grid uses 4 columns on wide screens and 2 otherwise, and updateSpanCount swaps in a new grid
 * layout on configuration changes and on resume. Reloads go through the "AlbumsHistoryFragment"
 * fragment result, which this fragment listens for and which refresh sends.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Iterator;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import androidx.lifecycle.ViewModelProvider;

public class VideoAlbumsFragment3 extends Fragment {
   public RecyclerView recyclerView;
   public LoadMoreTrigger scrollListener;
   public SwipeRefreshLayout swipeRefreshLayout;
   public int spanCount;
   public AlbumsViewModel viewModel;
   public LinearLayoutManager layoutManager;
   public VideoAlbumsAdapter adapter;
   public AdapterStateView stateView;

   public final void updateSpanCount() {
      // List mode has no columns, so only the grid is ever rebuilt.
      if(Application.albumsViewType != 0) {
         int columns;
         if(AppUtils.isWideScreen(requireContext())) {
            columns = 4;
         } else {
            columns = 2;
         }

         // Nothing happens when the column count is unchanged or while there is no view, such as
         // before onCreateView or after onDestroyView. For example, a switch to a wide layout
         // turns 2 columns into 4.
         if(columns != this.spanCount && this.recyclerView != null && this.layoutManager != null) {
            // The first visible position is read from the old layout manager before it is
            // replaced, so the list can be scrolled back to it afterwards.
            int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
            this.spanCount = columns;
            CustomGridLayoutManager gridManager = new CustomGridLayoutManager(this.spanCount);
            this.layoutManager = gridManager;
            this.recyclerView.setLayoutManager(gridManager);
            // The scroll listener is recreated because it was built around the previous layout
            // manager.
            this.recyclerView.removeOnScrollListener(this.scrollListener);
            this.scrollListener = new LoadMoreTrigger(this, this.layoutManager, new boolean[0], 1);
            this.recyclerView.addOnScrollListener(this.scrollListener);
            // The restore is posted so it runs after the RecyclerView has taken the new layout
            // manager.
            this.recyclerView.post(new ScrollRestoreRunnable(this, firstVisible, 1));
         }
      }

   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      this.updateSpanCount();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentActivity activity = this.requireActivity();
      boolean wide = AppUtils.isWideScreen(activity);
      int columns;
      if(wide) {
         columns = 4;
      } else {
         columns = 2;
      }

      this.spanCount = columns;
      ViewModelFactory2 factory = new ViewModelFactory2(1);
      // Scoping the provider to the activity gives every fragment in it the same AlbumsViewModel.
      this.viewModel = (AlbumsViewModel)(new ViewModelProvider(activity, factory)).get(AlbumsViewModel.class);
      getParentFragmentManager().setFragmentResultListener("AlbumsHistoryFragment", this, new TaskRunner(4, this));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Context context = inflater.getContext();
      // Only on a fresh creation, not on a restore, is an unlocked selection mode cleared, which
      // deselects every album.
      if(savedInstanceState == null) {
         AlbumsViewModel model = this.viewModel;
         if(model.selectionMode && !model.selectionLocked) {
            model.selectionMode = false;
            Iterator iterator = model.getItems().iterator();

            while(iterator.hasNext()) {
               VideoAlbumModel album = (VideoAlbumModel)iterator.next();
               album.selected = false;
            }
         }
      }

      int layoutId;
      if(Application.albumsViewType == 0) {
         layoutId = LayoutRes.fragment_videoalbums_list;
      } else {
         layoutId = LayoutRes.fragment_videoalbums_grid_list;
      }

      View view = inflater.inflate(layoutId, container, false);
      this.recyclerView = (RecyclerView)view.findViewById(ViewIds.videoalbum_list);
      this.stateView = (AdapterStateView)view.findViewById(ViewIds.adapter_state);
      if(Application.albumsViewType == 0) {
         this.layoutManager = new CustomLinearLayoutManager();
         // Only the list layout gets a divider between rows.
         CommonUtils2.addDivider(context, this.recyclerView);
      } else {
         this.layoutManager = new CustomGridLayoutManager(this.spanCount);
      }

      this.recyclerView.setLayoutManager(this.layoutManager);
      this.recyclerView.setHasFixedSize(true);
      this.adapter = new VideoAlbumsAdapter(this.viewModel);
      this.recyclerView.setAdapter(this.adapter);
      this.scrollListener = new LoadMoreTrigger(this, this.layoutManager, new boolean[0], 1);
      this.recyclerView.addOnScrollListener(this.scrollListener);
      this.swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(ViewIds.swipeRefresh);
      this.swipeRefreshLayout.setOnRefreshListener(new DelegatingCallback(5, this));
      return view;
   }

   @Override
   public final void onDestroy() {
      // Scroll and focus state are reset only when the fragment itself is destroyed, not when only
      // its view is, so a recreated view can restore them.
      this.viewModel.dataState.resetScrollAndFocus();
      super.onDestroy();
   }

   @Override
   public final void onDestroyView() {
      // The listener reference held by the view model is dropped before the view goes away.
      this.viewModel.listener = null;
      RecyclerView recycler = this.recyclerView;
      if(recycler != null) {
         LoadMoreTrigger listener = this.scrollListener;
         if(listener != null) {
            recycler.removeOnScrollListener(listener);
         }
      }

      RecyclerView list = this.recyclerView;
      if(list != null) {
         // Detaching the adapter lets the RecyclerView release its view holders along with the
         // adapter.
         list.setAdapter(null);
      }

      // release view references
      this.swipeRefreshLayout = null;
      this.scrollListener = null;
      this.adapter = null;
      this.stateView = null;
      this.recyclerView = null;
      this.layoutManager = null;
      super.onDestroyView();
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.updateSpanCount();
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Runs after the view has been created, so the layout manager exists when the saved position
      // is applied.
      AppUtils.restoreScrollPosition(this.layoutManager, this.viewModel.dataState);
   }

   @Override
   public final void onStop() {
      super.onStop();
      AppUtils.saveScrollPosition(this.layoutManager, this.recyclerView, this.viewModel.dataState);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Both observers are tied to the view's lifecycle, so they are removed with the view and a
      // recreated view does not observe twice.
      this.viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(1, this));
      this.viewModel.errorData.observe(getViewLifecycleOwner(), new MultiCallbackAdapter(5, this));
   }

    /** Reloads the list, as reselecting its history tab does; does nothing once detached. */
    public final void refresh() {
        if (isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("reload", true);
            // The listener this fragment registered for the same key in onCreate receives this
            // result once the fragment is started.
            getParentFragmentManager().setFragmentResult("AlbumsHistoryFragment", bundle);
        }
    }
}
