package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/** The video filter and the post order of the user's own wall, chosen in the wall's menu. */
@RunWith(RobolectricTestRunner.class)
public class WallFilterTest {

    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        // User 2's wall: post 3 with a video, then the older post 5 with text only.
        Account2 account = new Account2();
        account.userId = 2;
        account.accessToken = "token-user-2";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "2").commit();
        Application.prefs.edit().putInt("old_auth", 1).putString("api_server", server.baseUrl())
                .putString("home_tab", "wall").remove("wall_video_filter").commit();
    }

    @After
    public void stopServer() {
        Application.prefs.edit().remove("wall_video_filter").commit();
        server.stop();
    }

    private static MainActivity openHome() {
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Waits until the wall's list holds exactly these post ids, in this order. */
    private static boolean waitForWall(MainActivity activity, Long... ids) throws InterruptedException {
        List<Long> want = Arrays.asList(ids);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            GroupsWallViewModel wall = ((ListFragmentF) activity.getCurrentFragment()).viewModel;
            List<Long> shown = new ArrayList<>();
            for (Object item : wall.currentList()) {
                if (item instanceof PostModel) shown.add(((PostModel) item).post_id);
            }
            if (shown.equals(want) && !wall.isStateLoading()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    @Test
    public void anyVideoFilterLeavesOnlyThePostsWithVideos() throws Exception {
        MainActivity activity = openHome();
        assertTrue(waitForWall(activity, 3L, 5L));

        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.any));

        assertTrue(waitForWall(activity, 3L));
        assertEquals("1", Application.prefs.getString("wall_video_filter", null));
    }

    @Test
    public void theSavedFilterHoldsFromTheFirstLoad() throws Exception {
        Application.prefs.edit().putString("wall_video_filter", "1").commit();
        assertTrue(waitForWall(openHome(), 3L));
    }

    @Test
    public void postOrderItemReversesTheWall() throws Exception {
        MainActivity activity = openHome();
        assertTrue(waitForWall(activity, 3L, 5L));

        assertTrue(shadowOf(activity).clickMenuItem(ViewIds.post_sort));

        assertTrue(waitForWall(activity, 5L, 3L));
    }
}
