/*
 * Consumer that ignores its argument and logs the current wall-clock time in milliseconds through
 * the owner's EventLogger. The entry carries the stored AdContext and tag, the event name
 * "poll_ad" and the key "ppla_ts".
 */
package unnamed;

import java.util.Optional;
import java.util.function.Consumer;


public final class PollAdTimestampConsumer implements Consumer {
    public final AdPoller owner;
    public final AdContext source;
    public final Optional tag;

    public PollAdTimestampConsumer(AdPoller owner, AdContext source, Optional tag) {
        this.owner = owner;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public final void accept(Object obj) {
        AdPoller outer = this.owner;
        ((WallClock) outer.clock).getClass();
        long t = System.currentTimeMillis();
        EventLogger helper = outer.eventLogger;
        helper.getClass();
        Optional combined = Optional.of("poll_ad");
        helper.logTimestamp(this.source, combined, "ppla_ts", t, this.tag);
    }

    /**
     * Delegates to the default Consumer.andThen, so this logging runs before the given consumer.
     */
    public Consumer andThen(Consumer after) {
        return Consumer.super.andThen(after);
    }
}
