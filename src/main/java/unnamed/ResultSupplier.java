package unnamed;

public interface ResultSupplier extends BaseFunction {
  /** Gets a result. */
  Object invoke();
}
