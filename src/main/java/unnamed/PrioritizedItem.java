/*
 * Pairs a cue style with an integer priority and orders items by ascending priority alone, so
 * items with equal priority compare as equal whatever their payload.
 */
package unnamed;

public final class PrioritizedItem implements Comparable {
    public final int priority;
    public final CueStyle payload;

    public PrioritizedItem(int priority, CueStyle payload) {
        this.priority = priority;
        this.payload = payload;
    }

    @Override
    public final int compareTo(Object obj) {
        return Integer.compare(this.priority, ((PrioritizedItem) obj).priority);
    }
}
