/*
 * SourceBase subclass that only holds one SourceItem, fixed at construction.
 */
package unnamed;

public final class SourceHolder2 extends SourceBase {
    public final SourceItem source;

    public SourceHolder2(SourceItem source) {
        this.source = source;
    }
}
