/*
 * Three plain constants with no fields or behavior, ordinals 0 to 2.
 */
package unnamed;

public enum BufferOverflow {
  SUSPEND,
  DROP_OLDEST,
  DROP_LATEST;

  BufferOverflow() {}
}
