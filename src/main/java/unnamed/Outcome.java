/*
 * Pairs a done flag with an optional error. The shared NOT_DONE and DONE instances exist only when
 * ErrorSink.suppressed is false and stay null otherwise.
 */
package unnamed;

public final class Outcome {

    public static Outcome NOT_DONE = null;
    public static Outcome DONE = null;

    static {
        if (!ErrorSink.suppressed) {
            NOT_DONE = new Outcome(null, false);
            DONE = new Outcome(null, true);
        }
    }

    public final boolean done;
    public final Throwable error;

    public Outcome(Throwable error, boolean done) {
        this.done = done;
        this.error = error;
    }
}
