/*
 * Empty abstract base whose only role is to mark subclasses Cloneable, so Object.clone works on
 * them.
 */
package unnamed;

public abstract class CloneableBase implements Cloneable {}
