package unnamed;

/**
 * Holds one ha1 reference set at construction. Null is not rejected.
 */
public final class ElementWrapper extends tv0 {
  public final ha1 value;

  /**
   * @param value A wrapped value.
   */
  public ElementWrapper(ha1 value) {
    this.value = value;
  }
}
