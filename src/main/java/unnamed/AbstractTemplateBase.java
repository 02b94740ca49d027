/*
 * Abstract subtype of BaseTemplate that declares no members of its own.
 */
package unnamed;

public abstract class AbstractTemplateBase extends BaseTemplate {}
