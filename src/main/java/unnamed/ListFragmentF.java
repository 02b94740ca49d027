package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

/**
 * The signed-in user's own wall (the "wall" tab of the drawer): the community wall screen, given
 * the user's id as its owner, so wall.get loads the user's posts; its menu is WallMenuProvider's.
 */
public class ListFragmentF extends GroupsWallFragment {

    public ListFragmentF() {
        Bundle args = new Bundle();
        args.putLong("group_id", Account2.current.userId);
        setArguments(args);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().setTitle(StringResourceIds.wall);
        addMenuProvider(new WallMenuProvider(this), getViewLifecycleOwner(), Lifecycle.State.STARTED);
    }

    public MenuCallbacks menuProvider;

    /**
     * Keeps the screen's menu callbacks and turns on its options menu; the callbacks serve while
     * the screen is shown.
     */
    public final void addMenuProvider(MenuCallbacks provider, androidx.lifecycle.LifecycleOwner owner, Lifecycle.State state) {
        menuProvider = provider;
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        if (menuProvider != null) menuProvider.createMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        if (menuProvider != null) menuProvider.prepareMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return menuProvider != null && menuProvider.handleMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
