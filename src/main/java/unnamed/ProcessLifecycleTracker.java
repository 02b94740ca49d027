package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/**
 * The process-wide lifecycle: how many activities are started and resumed, and whether the
 * pause and stop events went out on its registry. DispatchRunnable3 sends those events, a moment
 * after the last activity paused, when no activity came back in between.
 */
public class ProcessLifecycleTracker {

    public LifecycleRegistry registry;
    public int startedCount;
    public int resumedCount;
    public boolean pauseDispatched;
    public boolean stopDispatched;
}
