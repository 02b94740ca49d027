/*
 * Holds an EventSink, set once at construction, inside a BaseWrapper.
 */
package unnamed;

public final class DelegatingWrapper3 extends BaseWrapper {
	public final EventSink wrapped;

	public DelegatingWrapper3(EventSink sink) {
		this.wrapped = sink;
	}
}
