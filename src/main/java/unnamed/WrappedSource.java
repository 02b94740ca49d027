/*
 * SourceBase subclass that only holds the Source passed to its constructor.
 */
package unnamed;

public final class WrappedSource extends SourceBase {
    public final Source source;

    public WrappedSource(Source source) {
        this.source = source;
    }
}
