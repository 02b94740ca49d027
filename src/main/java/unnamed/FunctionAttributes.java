/*
 * Interface that adds five boolean modifier queries to the callable and function contracts.
 */
package unnamed;

public interface FunctionAttributes extends CallableAttributes, FunctionBase {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
