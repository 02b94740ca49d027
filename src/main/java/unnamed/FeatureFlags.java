/*
 * Immutable value holding three boolean flags copied from an AudioOffloadSupport builder, with
 * equality over all three.
 */
package unnamed;

public final class FeatureFlags {
    /**
     * Shared instance built from a freshly constructed builder.
     */
    public static final FeatureFlags DEFAULT = new AudioOffloadSupport().build();
    public final boolean debugEnabled;
    public final boolean logEnabled;
    public final boolean traceEnabled;

    public FeatureFlags(AudioOffloadSupport inner) {
        this.debugEnabled = inner.formatSupported;
        this.logEnabled = inner.gaplessSupported;
        this.traceEnabled = inner.speedChangeSupported;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FeatureFlags.class != obj.getClass()) {
            return false;
        }
        FeatureFlags rawAuditResult = (FeatureFlags) obj;
        return this.debugEnabled == rawAuditResult.debugEnabled && this.logEnabled == rawAuditResult.logEnabled && this.traceEnabled == rawAuditResult.traceEnabled;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Packs the flags as bits: trace is bit 0, log bit 1 and debug bit 2. For example, debug
        // and trace alone give 4 + 1 = 5, so each combination maps to a distinct value from 0 to
        // 7.
        return (this.traceEnabled ? 1 : 0) + ((this.logEnabled ? 1 : 0) << 1) + ((this.debugEnabled ? 1 : 0) << 2);
    }
}
