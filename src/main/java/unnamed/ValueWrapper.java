/*
 * Holds a PairTemplate, set once at construction, inside a BaseViewContext.
 */
package unnamed;

public final class ValueWrapper extends BaseViewContext {
	public final PairTemplate wrapped;

	public ValueWrapper(PairTemplate pairTemplate) {
		wrapped = pairTemplate;
	}
}
