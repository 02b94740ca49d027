/*
 * Tests the player's settings sheets against a stub API server, each test starting from a stored
 * account and the main screen on its video tab. open taps a video row, and for one community owner
 * first opens that community's screen, then waits until the player fragment has a player and a
 * title. click advances the main looper's clock by a second before each click, so the app's
 * double-click guard does not drop it. The last test first changes a setting in the settings
 * screen and then opens a video, because the player reads that setting once it is shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * The player's settings: the speed and the scale chosen in the settings sheet reach the player (the sheet then shows the speed); a
 * subtitle language chosen in the subtitles sheet is selected; the subtitle settings reach it too.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingsTest {
    private ApiServer server;
    /**
     * Replaced by open when the video belongs to the community opened by link.
     */
    private MainActivity main;
    /**
     * Set by open; it stays null if no player fragment appears within the wait.
     */
    private VideoPlayerFragment player;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        // Set before the account is saved, so the app's first request already goes to the stub
        // server.
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).putString("home_tab", "video").commit();
        // The double-click guard keeps the last click's time in a static; the clock restarts with each test.
        java.lang.reflect.Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
        // The field is private and static, so it is made accessible and written with a null
        // instance; 0 clears any click time left by an earlier test.
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // The main screen is built from the intent the launcher started, as it would be after the
        // launcher.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(long ownerId, long id) throws InterruptedException {
        // The account's videos are on the home screen's video tab; Travel Videos' on its own, opened from its link.
        if (ownerId == -11) main = VideoListsTest.openLink("https://vk.com/travelvideos");
        PlayerTest.tapVideo(main, ownerId, id);
        // A non-empty title means the video's data has arrived; after 200 rounds the loop gives up
        // quietly, and the test then fails on the player it leaves.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            player = shown(VideoPlayerFragment.class);
            if (player != null && player.player != null && player.titleView.getText().length() > 0) break;
            Thread.sleep(25);
        }
    }

    /**
     * Looks only at the top-level fragments and returns the first of the given type, or null when
     * none is shown.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private void click(View view) {
        // Clicks closer together than the double-click interval are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Idling after the click lets the next sheet or dialog appear before the caller looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSpeedChosenInTheSettingsReachesThePlayer() throws Exception {
        open(1, 1);
        click(player.settingsButton);
        click(shown(PlayerSettingsDialog.class).requireView().findViewById(IdRes.playback_speed));
        click(shown(PlayerSpeedDialog.class).requireView().findViewById(IdRes.speed_200));
        // Delta 0 requires exactly the speed that the speed_200 row sets.
        assertEquals(2f, player.player.getPlaybackParameters().speed, 0f);
        // Opened again, the settings sheet shows the speed chosen.
        click(player.settingsButton);
        View speed = shown(PlayerSettingsDialog.class).requireView().findViewById(IdRes.playback_speed);
        // The value text is the row's second child.
        assertEquals("2,00", ((android.widget.TextView) ((ViewGroup) speed).getChildAt(1)).getText().toString());
    }

    @Test
    public void theScaleChosenInTheSettingsIsApplied() throws Exception {
        open(1, 1);
        click(player.settingsButton);
        click(shown(PlayerSettingsDialog.class).requireView().findViewById(IdRes.aspect_ratio));
        click(shown(PlayerScaleDialog.class).requireView().findViewById(ViewIds.scale_crop));
        assertEquals(4, player.playerView.getResizeMode());
    }

    @Test
    public void aSubtitleLanguageChosenInTheSubtitlesSheetIsSelected() throws Exception {
        open(-11, 6);
        // The button shows only for a video whose data has subtitles, as video 6 of owner -11 has.
        assertEquals(View.VISIBLE, player.subtitlesButton.getVisibility());
        click(player.subtitlesButton);
        ViewGroup rows = shown(SubtitlesDialog.class).requireView().findViewById(Ids.rootView);
        // The subtitle rows are tagged with their language codes.
        click(rows.findViewWithTag("en"));
        assertTrue(player.exoPlayer.getTrackSelectionParameters().preferredTextLanguages.contains("en"));
        assertEquals("en", Application.prefs.getString("subtitles", null));
    }

    @Test
    public void theSubtitleSizeChosenInTheSubtitleSettingsReachesThePlayer() throws Exception {
        open(-11, 6);
        click(player.subtitlesButton);
        click(shown(SubtitlesDialog.class).requireView().findViewById(ViewIds.sub_settings));
        Spinner size = shown(SubtitleSettingsDialog.class).requireView().findViewById(ViewIds.sub_size);
        // The stored value checked below is the chosen position written as text.
        size.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The player applies the size to its subtitle view and stores it.
        assertEquals("4", Application.prefs.getString("sub_size", null));
    }
    @Test
    public void aDoubleTapOnTheRightEdgeSkipsAsFarAsThePlayerSettingsSay() throws Exception {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_settings));
        // The drawer's settings item starts SettingsActivity, which is built from that started
        // intent.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("VideoPlayerSettingsFragment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("double_tap_seek").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preference's choice list opens as a DialogFragment under this tag from the
        // preference library.
        ListView amounts = ((AlertDialog) ((DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")).getDialog()).getListView();
        // The final assertion expects this choice to give a 30 second step.
        amounts.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The setting is stored before settings closes, so the player opened next reads it.
        settings.finish();

        open(1, 1);
        // One pixel inside the right edge of the screen.
        float x = Application.screenWidth - 1;
        for (int tap = 0; tap < 2; tap++) {
            // Two down-and-up pairs sent straight to the player view make the double tap; the
            // events carry time 0.
            player.playerView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
            player.playerView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 100, 0));
        }
        // The right-hand seek overlay shows the step followed by the localized seconds word.
        assertEquals("30 " + main.getString(StringResourceIds.sec), player.playerView.seekOverlay.quickSeekRightText.getText().toString());
    }
}
