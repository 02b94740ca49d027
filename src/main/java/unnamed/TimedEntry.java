/*
 * Pairs an owner with the wall-clock time, in milliseconds, at which the entry was made.
 */
package unnamed;

public final class TimedEntry {
    public final long createdAtMillis;
    public final EntryOwner owner;

    public TimedEntry(EntryOwner entryOwner) {
        // Throws NullPointerException if the global clock is unset; the time itself comes from
        // System.currentTimeMillis.
        AppGlobals.instance.clock.getClass();
        this.createdAtMillis = System.currentTimeMillis();
        this.owner = entryOwner;
    }
}
