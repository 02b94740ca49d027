package unnamed;

/**
 * The activity that hosts the app's screens (MainActivity). Fragments check their activity against
 * it before using the main screen's navigation, drawer and app bar; it also restarts the main
 * screen from scratch.
 */
public interface ActivityHost {
    /** Clears the screens' view models and restarts the app on its home screen. */
    void openHomeScreen();

    /** Clears the screens' view models and restarts the app on the screen with this id. */
    void openScreenById(long screenId);
}
