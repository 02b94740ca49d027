/*
 * Fixed set of three constants, with ordinals 0 to 2 in declared order.
 */
package unnamed;

public enum TelemetryTarget {
  CRASHLYTICS,
  PERFORMANCE,
  MATT_SAYS_HI,
}
