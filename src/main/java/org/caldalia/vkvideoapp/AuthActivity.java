/*
 * Shows the sign-in screen and sends the user to the main screen once a usable account is stored.
 * onCreate loads the stored account first. An OAuth account, the special user id or a nonzero
 * old_auth forwards straight to MainActivity. A first start with nothing pending opens the intro
 * instead. Otherwise it builds the login layout and watches AuthState.status. Selecting a stored
 * account and saving a new one end the same way: they post status 1 and call
 * MainThread.loadAccount with a TaskRunner around the state. Incoming VIEW or SEND links are
 * checked and left in Application.pendingLink.
 */
package org.caldalia.vkvideoapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import unnamed.ViewIds;
import unnamed.StringResourceIds;
import unnamed.LocaleHelper;
import unnamed.CancelCallback;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.AuthState;
import unnamed.ResultDispatcher;
import unnamed.ShortcutLongClickListener;
import unnamed.MainThread;
import unnamed.PrefsNameHelper;
import unnamed.WebAuthDialog;
import unnamed.AuthCallback;
import androidx.lifecycle.ViewModelProvider;
import unnamed.AppUtils;
import unnamed.ProxyDialog;
import unnamed.RestoreCredentialsDialog;
import unnamed.TaskRunner;
import unnamed.Account2;
import unnamed.ResponseSource;
import unnamed.LayoutIds;
import unnamed.AccountStore;
import unnamed.ClickDispatcher;
import unnamed.MenuIds;

public class AuthActivity extends AppCompatActivity implements AuthCallback {

    /**
     * Stays null when onCreate forwards to MainActivity or to the intro. onAccountSelected and
     * saveAccount use it without a check, so they need the login layout branch to have run.
     */
    public AuthState viewModel;

    /**
     * Released in onDestroy so the dialog holds no reference to the destroyed activity.
     */
    public ResponseSource progressDialog;
    /**
     * Set by onCreate for a stored account that is not forwarded. It is selected and reset to 0
     * once the state exists.
     */
    public long pendingAccountId;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    public final void onAuthRequested() {
        navigateIfAuthorized();
    }

    @Override
    public final void onAccountSelected(final long accountID) {
        Account2 account = AccountStore.getInstance().loadPreference(accountID);

        // An OAuth account opens the web sign-in dialog instead of switching straight away.
        if (account.isOAuth()) {
            AppUtils.showDialog(this, WebAuthDialog.newInstance());
            return;
        }

        // An invalid account has its entry removed from the account preferences, keyed by its id
        // as a string, and the user is told they are not signed in.
        if (account.isInvalid()) {
            ((SharedPreferences) AccountStore.getInstance().preferences).edit().remove(String.valueOf(accountID)).apply();
            AppUtils.showMessage(this, null, StringResourceIds.you_are_not_authorized);
            return;
        }

        // Auth

        AuthState model = viewModel;
        AccountStore delegate = AccountStore.getInstance();
        // The account becomes current, and its id is saved as a string under "auth", before the
        // account load starts.
        Account2.current = account;
        ((SharedPreferences) delegate.primary).edit().putString("auth", String.valueOf(account.userId)).apply();
        model.status.postValue(1);
        MainThread.loadAccount(new TaskRunner(8, model));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must still run before finish, or Android throws. A null bundle skips
        // restoring any saved state.
        if (AppUtils.shouldFinish()) {
            super.onCreate(null);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        // The display is set up only on the first creation, not again after the activity is
        // recreated.
        if (savedInstanceState == null) {
            if (Application.launchFlags != 0) AppUtils.initDisplay(this, true);
            else AppUtils.initDisplay(getApplicationContext(), false);
        }

        boolean launchMainActivity = false;

        // Example: a stored non-OAuth account with old_auth 0 is not forwarded. Its id waits in
        // pendingAccountId, and the login screen selects it automatically.
        if (MainThread.loadAccount(null)) {
            Account2 current = Account2.current;
            if (current.isOAuth() || current.userId == Application.specialUserId || Application.prefs.getInt("old_auth", 0) != 0) {
                // If startActivity throws, openMainActivity returns false and the login screen is
                // shown instead.
                launchMainActivity = openMainActivity(true);
            } else {
                pendingAccountId = current.userId;
            }
        }

        // A first start shows the intro slides instead of the login; the intro's Done opens this
        // screen again. A stored account waiting to be selected, or a restart from
        // Application.logout (an account switch, a log-out or an added sign-in), is no first start.
        if (!launchMainActivity && pendingAccountId == 0L && !getIntent().hasExtra("logout")
                && !Application.prefs.getBoolean("introShown", false)) {
            startActivity(new Intent(this, IntroActivity.class));
            finish();
        } else if (!launchMainActivity) {
            setContentView(Application.tvMode ? LayoutIds.activity_auth_tv : LayoutIds.activity_auth);

            Toolbar toolbar = findViewById(ViewIds.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }

            AppUtils.setupWindow(getWindow());

            // The progress dialog gets a CancelCallback bound to this activity.
            progressDialog = new ResponseSource(this, getString(StringResourceIds.loggin_in), new CancelCallback(0, this));

            Button loginButton = findViewById(ViewIds.login_button);
            loginButton.setOnClickListener(new ClickDispatcher(4, this));
            loginButton.setOnLongClickListener(new ShortcutLongClickListener(2, this));
            // On TV the login button takes focus so a remote's D-pad can reach it.
            if (Application.tvMode) loginButton.requestFocus();

            // ViewModelProvider returns the same AuthState across recreation, so status survives a
            // rotation. That is why the observer is told whether this is a first creation.
            viewModel = (AuthState) new ViewModelProvider(this).get(AuthState.class);

            viewModel.status.observe(this, new ResultDispatcher(this, savedInstanceState == null, 2));

            String termsAndPolicy = getString(StringResourceIds.terms_and_policy, getString(StringResourceIds.app_terms_url), getString(StringResourceIds.app_policy_url));
            TextView termsAndPolicyTv = findViewById(ViewIds.terms_and_policy);
            // LinkMovementMethod makes the links from the HTML text open when tapped.
            termsAndPolicyTv.setText(Html.fromHtml(termsAndPolicy));
            termsAndPolicyTv.setMovementMethod(LinkMovementMethod.getInstance());
            termsAndPolicyTv.setClickable(false);
            termsAndPolicyTv.setFocusable(false);

            // A pending stored account is selected now that viewModel exists, and the field is
            // then cleared.
            if (pendingAccountId > 0L) {
                onAccountSelected(pendingAccountId);
                pendingAccountId = 0L;
            } else if (savedInstanceState == null) {
                // Not signed in (3): the state's observer acts on the intent's account switch.
                viewModel.status.setValue(3);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.auth, menu);
        // The menu item shows the other language: "ru" while English is active, and "en"
        // otherwise.
        String string = getString(AppUtils.textEquals(Application.language, "en") ? StringResourceIds.lang_ru : StringResourceIds.lang_en);
        MenuItem langButton = menu.findItem(ViewIds.lang);
        langButton.setTitle(string);
        return true;
    }

    @Override
    public final void onDestroy() {
        ResponseSource responseSource = progressDialog;
        if (responseSource != null) {
            // The listener and the activity are detached before dismiss, so the dialog keeps no
            // reference to this activity.
            responseSource.cancelListener = null;
            responseSource.activity = null;
            responseSource.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Later getIntent calls, such as the link handling in openMainActivity, then see the
        // newest intent.
        setIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ViewIds.lang) {
            // Switches between "en" and "ru", saves the choice to the app preferences, and
            // recreates the activity to reload its strings.
            if (AppUtils.textEquals(Application.language, "en")) {
                Application.language = "ru";
                MainThread.lang = "ru";
                LocaleHelper.update();
            } else {
                Application.language = "en";
                MainThread.lang = "en";
                LocaleHelper.update();
            }
            getSharedPreferences(PrefsNameHelper.getName(this), Context.MODE_PRIVATE).edit().putString("lang", Application.language).apply();
            recreate();
        } else if (itemId == ViewIds.proxy) {
            AppUtils.showDialog(this, new ProxyDialog());
        } else if (itemId == ViewIds.restore_credentials) {
            AppUtils.showDialog(this, new RestoreCredentialsDialog());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * userID must be a decimal number; Long.parseLong throws otherwise. The stored account is
     * filled with the new tokens, the auth type and the current time in milliseconds, then saved.
     * It then takes the same path as onAccountSelected.
     */
    public final void saveAccount(int authType, String userID, String accessToken, String refreshToken, String secret) {
        AuthState model = viewModel;
        long id = Long.parseLong(userID);
        Account2 account = AccountStore.getInstance().loadPreference(id);
        account.userId = id;
        account.accessToken = accessToken;
        account.refreshToken = refreshToken;
        account.secret = secret;
        account.authType = authType;
        account.authTime = System.currentTimeMillis();
        account.save(false);
        model.status.postValue(1);
        MainThread.loadAccount(new TaskRunner(8, model));
    }

    public final void navigateIfAuthorized() {
        // The web sign-in dialog opens only when AppUtils.canLogin allows it.
        if (AppUtils.canLogin(this)) {
            AppUtils.showDialog(this, WebAuthDialog.newInstance());
        }
    }

    /**
     * When the flag is true, the launching intent's link is handled before MainActivity starts.
     * Returns true only if starting MainActivity and finishing this activity did not throw.
     */
    public final boolean openMainActivity(boolean incognitoMode) {
        String auth = Account2.current.isOAuth() ? "true" : "false";
        AppUtils.setCustomKey("oauth", auth);

        Intent mainActivity = new Intent(this, MainActivity.class);
        // SINGLE_TOP together with CLEAR_TOP reuses a MainActivity already in the task and closes
        // any activities above it.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        boolean started = false;
        try {
            if (incognitoMode) {
                handleIncomingLink(getIntent());
            }

            startActivity(mainActivity);
            finish();
            started = true;
        } catch (Exception ignored) { }
        return started;
    }

    public final void handleIncomingLink(Intent intent) {
        Application.pendingLink = null;

        String action = intent.getAction();
        if (action != null && (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SEND.equals(action))) {
            String link = null;

            if (intent.getData() != null) link = intent.getData().toString();
            else if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) link = intent.getStringExtra(Intent.EXTRA_TEXT);

            if (link != null && !link.contains("reply=") && link.matches("^https?://([a-zA-Z.]+\\.)?(vk\\.com|vk\\.ru|vkvideo\\.ru)/.*")) {
                Application.pendingLink = link;
            } else {
                AppUtils.showMessage(this, null, StringResourceIds.failed_load_link);
            }

            // The link data and action are removed from the intent, so a later call with the same
            // intent does not handle it again.
            intent.setData(null);
            intent.setAction("");
            intent.removeExtra(Intent.EXTRA_TEXT);
        }
    }

}
