/*
 * Answers whether the flag with a given integer id is enabled.
 */
package unnamed;

public interface FlagChecker {
    boolean isEnabled(int flagId);
}
