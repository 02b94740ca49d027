/*
 * Runs the messages tab against a stub API server started from a JSON data file for each test, so
 * every test begins from the same stored conversations. signIn stores an account, points the app's
 * preferences at the server and makes messages the home tab; openMessages then goes through the
 * launcher into the main screen. Tests drive the screens by clicking list rows and dialogs, and
 * use waitForText to poll the main looper until the screen shows a text. They check the server's
 * own state through ask, which calls its API methods directly with the same token.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** The messages tab: the conversation list, and a conversation that is read, written to and pruned, and whose photo opens. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Started in signIn and stopped in stopServer, so each test gets its own server.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl then gives the address that is stored
        // in the preferences below.
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        // The auth value names the same id as account.userId, which ties the stored account to the
        // primary store.
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        // api_server sends the app's requests to the stub server, and home_tab makes the main
        // screen open on messages.
        Application.prefs.edit().putInt("old_auth", 1).putString("api_server", server.baseUrl())
                .putString("home_tab", "messages").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * AuthActivity picks the next screen from the stored account, and the intent it starts is
     * replayed to build MainActivity, so the main screen starts as it would after the launcher.
     */
    private MainActivity openMessages() {
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Polls up to 200 times with a 25 ms sleep between checks; idling the main looper runs
     * callbacks posted by background loads before each check. On timeout it returns false, so the
     * caller's assertTrue fails.
     */
    private static boolean waitForText(MainActivity activity, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (texts(activity.getWindow().getDecorView()).contains(text)) return true;
            Thread.sleep(25);
        }
        return false;
    }

    /**
     * Walks the views depth first and joins the text of every shown TextView, each followed by
     * '|'. isShown skips views that are hidden or inside a hidden parent, so text on a closed
     * screen does not count.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void messagesTabListsTheConversations() throws Exception {
        MainActivity activity = openMessages();
        assertTrue(waitForText(activity, "Yes, looks tasty"));
        assertTrue(waitForText(activity, "Add me please"));
    }

    @Test
    public void aMessageSentInAConversationLandsInTheStore() throws Exception {
        MainActivity activity = openMessages();
        assertTrue(waitForText(activity, "Boris Cole"));
        // The conversation list sits in frameLayout; the cast throws if another screen is there.
        EventScreen list = (EventScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        RecyclerView rows = list.recyclerView;
        // Newest conversation first: David Eck, then Boris Cole.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(waitForText(activity, "Hi! Seen my new video?"));

        // After the row click, the same container holds the conversation screen.
        QueueScreen chat = (QueueScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        chat.messageInput.setText("See you at the film club");
        chat.sendButton.performClick();
        String history = "";
        // Sending goes through the server in the background, so the history is asked for again
        // after each idle until it holds the text or 200 rounds pass.
        for (int i = 0; i < 200 && !history.contains("See you at the film club"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            history = ask("messages.getHistory", "peer_id=2");
        }
        // The last history answer is the failure message, which shows what the server stored.
        assertTrue(history, history.contains("See you at the film club"));
        assertTrue(waitForText(activity, "See you at the film club"));
    }

    @Test
    public void aPhotoInAMessageOpensTheImageViewer() throws Exception {
        MainActivity activity = openMessages();
        assertTrue(waitForText(activity, "Boris Cole"));
        EventScreen list = (EventScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(waitForText(activity, "Yes, looks tasty"));

        // Newest message first: Anna's "Yes, looks tasty" carries her photo.
        QueueScreen chat = (QueueScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // The photo grid inside the message row has not been laid out yet; measure and layout
        // create its view holders, so position 0 exists.
        RecyclerView grid = ((MessageViewHolder) chat.listView.findViewHolderForAdapterPosition(0)).attachedRecycler;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The viewer is a dialog fragment, so it is found among the manager's fragments.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ViewImageDialog));
    }

    @Test
    public void openingAConversationWithUnreadMessagesMarksItRead() throws Exception {
        MainActivity activity = openMessages();
        assertTrue(waitForText(activity, "David Eck"));
        EventScreen list = (EventScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // Position 0 is the newest conversation, David Eck's.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        String conversations = ask("messages.getConversations", "");
        // Marking as read runs after the click, so the first answers may still count unread
        // messages; the check waits for an unread_count of 0 written just before the profiles key.
        for (int i = 0; i < 200 && !conversations.contains("\"unread_count\":0,\"profiles\""); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            conversations = ask("messages.getConversations", "extended=1");
        }
        assertTrue(conversations, conversations.contains("\"unread_count\":0,\"profiles\""));
    }

    @Test
    public void aMessageDeletedFromItsOptionsLeavesTheStoreAndTheList() throws Exception {
        MainActivity activity = openMessages();
        assertTrue(waitForText(activity, "Boris Cole"));
        EventScreen list = (EventScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(waitForText(activity, "Hi! Seen my new video?"));

        // Newest message first: position 1 is Boris's "Hi! Seen my new video?".
        QueueScreen chat = (QueueScreen) activity.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // A long click on a message opens its options as a list dialog.
        chat.listView.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item at position 1 leads to a confirmation dialog, whose positive button confirms
        // the deletion.
        menu.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String history = ask("messages.getHistory", "peer_id=2");
        // Waits until the server's history no longer holds the message; the loop stops after 200
        // rounds either way.
        for (int i = 0; i < 200 && history.contains("Hi! Seen my new video?"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            history = ask("messages.getHistory", "peer_id=2");
        }
        assertFalse(history, history.contains("Hi! Seen my new video?"));
        // The list may drop the row after the store does, so the screen gets its own wait.
        for (int i = 0; i < 200 && texts(activity.getWindow().getDecorView()).contains("Hi! Seen my new video?"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Hi! Seen my new video?"));
    }

    /**
     * The query is appended after a trailing '&', so an empty query still forms a valid URL; the
     * whole body is read and decoded as UTF-8.
     */
    private String ask(String method, String query) throws Exception {
        URL url = new URL(server.baseUrl() + "/method/" + method + "?access_token=token-user-1&v=5.131&" + query);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
