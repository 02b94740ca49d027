/*
 * Names a MessageSupplier subtype without adding any members of its own.
 */
package unnamed;

public interface ExpandableContent extends MessageSupplier {}
