/*
 * Interface extending BaseFunction with one method that returns the function's arity as an int.
 */
package unnamed;

public interface ArityFunction extends BaseFunction
{

    public abstract int getArity();
}
