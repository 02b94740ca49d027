/*
 * Supplies a Holder on request.
 */
package unnamed;

public interface HolderProvider
{
	Holder getHolder();
}
