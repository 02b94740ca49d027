/*
 * Supplies a message object on demand to whoever holds this.
 */
package unnamed;

public interface MessageSupplier
{
	Object getMessage();
}
