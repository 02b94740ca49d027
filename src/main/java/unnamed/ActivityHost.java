package unnamed;

/**
 * Marks the activity that hosts the app's screens (MainActivity). Fragments check their activity
 * against it before using the main screen's navigation, drawer and app bar.
 */
public interface ActivityHost {
}
