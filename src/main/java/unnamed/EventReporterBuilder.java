/*
 * Builds events that start from a source's default parameters, and sends a "pecr" action event
 * only when its feature flag is on.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class EventReporterBuilder {
  public final EventSourceConfig source;
  public final HashMap customParams;
  public final Executor executor;

  public EventReporterBuilder(EventSourceConfig source, Executor2 executor) {
    this.source = source;
    // Copies the defaults, so changes to customParams leave source.defaults unchanged.
    this.customParams = new HashMap<>(source.defaults);
    this.executor = executor;
  }

  public SessionTrackers buildEvent() {
    // Each call makes a new event carrying its own copy of the current custom parameters.
    SessionTrackers event = new SessionTrackers(this);
    ((ConcurrentHashMap) event.params).putAll(customParams);

    return event;
  }

  /** Reports the "pecr" action when the corresponding flag is enabled. */
  public void reportPecr() {
    FeatureFlag flag = FlagKeys.PECR_ENABLED;
    if (!(Boolean) FlagSettings.instance.flagStore.get(flag)) {
      return;
    }

    SessionTrackers event = buildEvent();
    event.addParam("action", "pecr");

    event.send();
  }
}
