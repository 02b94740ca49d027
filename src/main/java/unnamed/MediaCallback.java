/*
 * Declares a callback type that adds no members to wi3.
 */
package unnamed;

public interface MediaCallback extends wi3 {
}
