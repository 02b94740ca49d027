/*
 * Holds NONE as zero; loading this class also initializes SchemaRegistry.
 */
package unnamed;

public abstract class Defaults2 {
	
	public static final int NONE;
	
	static {
		NONE = 0;
		SchemaRegistry instance = SchemaRegistry.INSTANCE;
	}
}
