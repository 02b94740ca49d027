package unnamed;

/**
 * What the accounts dialog and the sign-in dialogs ask of the screen that shows them (AuthActivity,
 * or MainActivity through ActivityHost): to start a sign-in, or to sign in with a stored account.
 */
public interface AuthCallback {

    /** Starts the web sign-in. */
    void onAuthRequested();

    /** Signs in with the stored account of this user id. */
    void onAccountSelected(long accountID);
}
