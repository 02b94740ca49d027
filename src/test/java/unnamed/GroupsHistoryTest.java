/*
 * Checks the groups tab of the history screen in Robolectric against a stub API server, with user
 * 1 signed in. openGroupsHistoryWith opens the app and records each given community through
 * HistoryTask. It then opens history from the drawer and selects the tab labelled as groups,
 * reloading until both the view model and the adapter list those names. Fragments are found by a
 * depth-first search through nested fragment managers, because the history list sits inside the
 * tabs fragment. The tests then drive select mode, delete and clear through the activity's menu
 * and read back the list, the group store, the mode flag and the toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The groups tab of the history screen: select (painted as selected) and delete, a tap opening a community, and clearing it from the menu. */
@RunWith(RobolectricTestRunner.class)
public class GroupsHistoryTest {
    private ApiServer server;
    /**
     * Set by openHome and used by shown and the menu clicks; none of these work before openHome
     * has run.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        // Unlike the feed tests, no news preferences are reset here, since these tests only read
        // the history.
        Application.prefs.edit().putInt("old_auth", 1).putString("api_server", server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openHome(String tab) {
        Application.prefs.edit().putString("home_tab", tab).commit();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so a condition already true returns at once.
        // After 200 rounds the method returns quietly, and the following asserts report the
        // failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched inside, since an unattached fragment throws when
            // asked for its child manager.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private <T extends Fragment> T shown(Class<T> type) {
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    private static void click(android.view.View view) {
        // Clicks closer together than the double-click interval are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The guard's last tap may come from an earlier test, whose clock ran further.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // With the clock moved past the guard, this tap is not dropped, and idling afterwards runs
        // what it posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // The group's name is read from first_name; any row that is not a SourceModel is
            // skipped.
            if (item instanceof SourceModel) names.add(((SourceModel) item).first_name);
        }
        return names;
    }

    /** Records the communities in the groups history as opening them does, then shows its tab listing them. */
    private CommentScreen openGroupsHistoryWith(String... groups) throws Exception {
        openHome("news");
        // Saved once the account is open (the history is kept per account).
        for (int i = 0; i < groups.length; i++) {
            SourceModel group = new SourceModel();
            // Ids are negative and count down: the first name gets -12, the second -13, and so on.
            group.id = -12 - i;
            group.first_name = groups[i];
            // call() runs on the test thread, so the entry is stored before the history screen is
            // opened.
            new HistoryTask(GroupsRepository.getInstance(), group, 1).call();
        }
        // Selecting the drawer item directly opens the history screen without opening the drawer.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_history));
        shadowOf(Looper.getMainLooper()).idle();
        HistoryTabsFragment tabs = shown(HistoryTabsFragment.class);
        for (int i = 0; i < tabs.tabLayout.getTabCount(); i++) {
            // Tabs are matched by their label text; contentEquals is used because a tab's text is
            // a CharSequence.
            if (main.getString(StringResourceIds.groups).contentEquals(tabs.tabLayout.getTabAt(i).getText())) tabs.tabLayout.getTabAt(i).select();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The selected tab's fragment is attached later, so the wait lasts until it can be found.
        waitFor(() -> shown(CommentScreen.class) != null);
        CommentScreen history = shown(CommentScreen.class);
        waitFor(() -> {
            boolean listed = names(history.viewModel.currentList()).containsAll(List.of(groups));
            // While idle and not yet listing every seeded name, the history is reloaded from page
            // 1.
            if (!listed && !history.viewModel.isStateLoading()) history.viewModel.reload(1);
            // The adapter's list is also checked, as its update may trail the view model's, and
            // the tests click rows by adapter position.
            return listed && !history.viewModel.isStateLoading() && names(history.adapter.getCurrentList()).containsAll(List.of(groups));
        });
        return history;
    }

    @Test
    public void selectAndDeleteRemovesTheChosenGroupFromTheHistory() throws Exception {
        CommentScreen history = openGroupsHistoryWith("Closed Circle", "Harbour Cams");

        // The selection item turns on select mode, in which a tap marks a row instead of opening
        // it.
        shadowOf(main).clickMenuItem(ViewIds.selection);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The row's position is looked up by name, so the test does not depend on the order of the
        // history.
        click(list.findViewHolderForAdapterPosition(names(history.adapter.getCurrentList()).indexOf("Closed Circle")).itemView);
        list.measure(0, 0);
        // A second layout rebinds the row, so its background shows the new selected state.
        list.layout(0, 0, 1080, 1920);
        android.graphics.drawable.Drawable selected = list.findViewHolderForAdapterPosition(names(history.adapter.getCurrentList()).indexOf("Closed Circle")).itemView.getBackground();
        // A selected row is painted with the adapter's selectorColor as a plain ColorDrawable.
        assertEquals(history.adapter.selectorColor, ((android.graphics.drawable.ColorDrawable) selected).getColor());
        shadowOf(main).clickMenuItem(ViewIds.delete);
        // Delete is expected to drop only the marked group, then the list reloads.
        waitFor(() -> !names(history.viewModel.currentList()).contains("Closed Circle") && !history.viewModel.isStateLoading());

        assertTrue(names(history.viewModel.currentList()).contains("Harbour Cams"));
        assertTrue(!names(history.viewModel.currentList()).contains("Closed Circle"));
        // The store no longer holds group 12 once its history entry is deleted.
        assertNull(GroupsRepository.findGroup(12));
        // Deleting also ends select mode and shows the history_deleted toast.
        assertTrue(!shown(HistoryTabsFragment.class).actionMode);
        assertEquals(main.getString(StringResourceIds.history_deleted), ShadowToast.getTextOfLatestToast());
        // Out of select mode a tap opens the community.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 is now the remaining group, and with select mode off the tap opens the
        // community's tabs.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertNotNull(shown(GroupsTabsFragment.class));
    }

    @Test
    public void clearingTheGroupsHistoryEmptiesIt() throws Exception {
        CommentScreen history = openGroupsHistoryWith("Harbour Cams");

        // Clear opens a confirmation dialog instead of emptying the history at once.
        shadowOf(main).clickMenuItem(ViewIds.clear_history);
        shadowOf(Looper.getMainLooper()).idle();
        ClearHistoryDialog dialog = find(main.getSupportFragmentManager().getFragments(), ClearHistoryDialog.class);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait lasts until the history reload finishes with an empty list.
        waitFor(() -> history.viewModel.currentList().isEmpty() && !history.viewModel.isStateLoading());

        assertEquals(List.of(), names(history.viewModel.currentList()));
        // After clearing, the test expects no group 13 in the store.
        assertNull(GroupsRepository.findGroup(13));
    }
}
