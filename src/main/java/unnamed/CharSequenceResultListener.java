/*
 * Contract for filtering a range of a CharSequence against a FilterState, then exposing a result
 * through getResult.
 */
package unnamed;

public interface CharSequenceResultListener {
    boolean filter(CharSequence source, int sourceStart, int sourceEnd, FilterState spanned);

    Object getResult();
}
