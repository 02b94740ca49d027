/*
 * Interface combining ScheduledExecutorService with wp8 that declares no members of its own.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledTaskExecutor extends ScheduledExecutorService, wp8 {
}
