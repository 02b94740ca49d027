/*
 * Concrete final form of BaseResultFuture, adding no members of its own.
 */
package unnamed;

public final class ResultFuture extends BaseResultFuture {}
