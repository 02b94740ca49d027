package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Video lists, albums, search, likes, bookmarks and history, run against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {

    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    private MainActivity openHome(String tab) {
        Application.prefs.edit().putString("home_tab", tab).commit();
        // The launcher reads the stored account and opens the main screen with it.
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof VideoModel) titles.add(((VideoModel) item).title);
        }
        return titles;
    }

    @Test
    public void theVideoTabListsTheAccountsVideos() throws Exception {
        MainActivity activity = openHome("video");
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        ListFragmentD videos = (ListFragmentD) tabs.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> videos.adapter.getItemCount() > 0);
        assertEquals(Arrays.asList("Cooking pasta", "City lights", "Morning in the hills"), titles(videos.adapter.getCurrentList()));
    }
}
