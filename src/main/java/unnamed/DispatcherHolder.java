package unnamed;

public abstract class DispatcherHolder {
  /**
   * Created once when this class loads and shared by all callers.
   */
  public static final DispatcherPool defaultDispatcher = new DispatcherPool(29);

  static {
    // reads the shared instance so that its class gets initialized
    SharedInstance instance = SharedInstance.INSTANCE;
  }
}
