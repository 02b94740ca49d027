/*
 * A one-method task whose execute call returns an untyped result.
 */
package unnamed;

public interface ResultTask2 {
   Object execute();
}
