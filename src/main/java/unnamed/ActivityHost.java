package unnamed;

/**
 * The activity that hosts the app's screens (MainActivity). Fragments check their activity against
 * it before using the main screen's navigation, drawer and app bar. As an AuthCallback it answers
 * the accounts dialog of its drawer header by restarting the app into the sign-in screen
 * (Application.logout), to add an account or switched to the chosen one.
 */
public interface ActivityHost extends AuthCallback {
}
