package unnamed;

/**
 * Takes the app's visibility changes that LifecycleTracker reports while it is registered as that
 * tracker's sessionListener: 1 when an activity resumes (foreground), 2 when one pauses
 * (background). The latest state is kept in state.
 */
public final class AppStateReporter {
    public volatile int state;

    public final void reportState(int state) {
        this.state = state;
    }
}
