package unnamed;

/**
 * The activity that hosts the app's screens (MainActivity). Fragments check their activity against
 * it before using the main screen's navigation, drawer and app bar; it also restarts the app
 * into the sign-in screen (Application.logout).
 */
public interface ActivityHost {
    /** Clears the screens' view models and restarts into the sign-in screen to add an account. */
    void openHomeScreen();

    /** Clears the screens' view models and restarts the app switched to the account with this id. */
    void openScreenById(long screenId);
}
