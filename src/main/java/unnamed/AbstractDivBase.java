/*
 * Empty abstract base type that only adds a BaseEntity supertype.
 */
package unnamed;

public abstract class AbstractDivBase extends BaseEntity {}
