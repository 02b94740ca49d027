/*
 * Looks up schema information per class and reports whether one exists.
 */
package unnamed;

public interface SchemaProvider
{
	SchemaInfo getSchema(Class cls);
	boolean hasSchema(Class cls);
}
