/*
 * Immutable value holding three millisecond readings of one startup moment, with equality on all
 * three fields, a hash that matches that equality, and a readable string form.
 */
package unnamed;

/**
 * A startup time as epoch, elapsed-realtime and uptime milliseconds.
 */
public final class StartupTime {

  public final long epochMillis;
  public final long elapsedRealtimeMillis;
  public final long uptimeMillis;

  public StartupTime(long epochMillis, long elapsedRealtimeMillis, long uptimeMillis) {
    this.epochMillis = epochMillis;
    this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    this.uptimeMillis = uptimeMillis;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StartupTime) {
      StartupTime that = (StartupTime) o;
      if (epochMillis == that.epochMillis
          && elapsedRealtimeMillis == that.elapsedRealtimeMillis
          && uptimeMillis == that.uptimeMillis) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1000003;
    // Each long is folded to an int by XOR-ing its high half into its low half. For example,
    // 0x100000002 gives 2 ^ 1 = 3.
    h ^= (int) (epochMillis ^ (epochMillis >>> 32));
    // Multiplying between fields makes the result depend on field order, so swapping two values
    // usually changes the hash.
    h *= 1000003;
    h ^= (int) (elapsedRealtimeMillis ^ (elapsedRealtimeMillis >>> 32));
    h *= 1000003;
    h ^= (int) (uptimeMillis ^ (uptimeMillis >>> 32));
    return h;
  }

  @Override
  public final String toString() {
    return StringBuilders.appendAndBuild(
        new StringBuilder("StartupTime{epochMillis=")
            .append(epochMillis)
            .append(", elapsedRealtime=")
            .append(elapsedRealtimeMillis)
            .append(", uptimeMillis="),
        uptimeMillis,
        "}");
  }
}
