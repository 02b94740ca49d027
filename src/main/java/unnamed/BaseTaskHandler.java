/*
 * Abstract class that adds no members of its own to BaseTask3.
 */
package unnamed;

public abstract class BaseTaskHandler extends BaseTask3 {}
