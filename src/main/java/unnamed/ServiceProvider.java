/*
 * Marker interface adding nothing to Provider2; ServiceFactory implements it.
 */
package unnamed;

public interface ServiceProvider extends Provider2 {
}
