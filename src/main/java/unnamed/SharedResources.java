package unnamed;

public abstract class SharedResources
{
	/**
	 * Shared executor, created once when this class first loads.
	 */
	public static final SharedExecutor defaultExecutor = new SharedExecutor(2);

	static
	{
		// Reading the field makes SharedState run its static initialization here.
		SharedState instance = SharedState.instance;
	}

}
