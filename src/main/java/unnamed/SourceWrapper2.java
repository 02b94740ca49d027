/*
 * Wraps a SourceHandle as a DataSource, kept in the source field.
 */
package unnamed;

public final class SourceWrapper2 extends DataSource {

    public final SourceHandle source;

    public SourceWrapper2(SourceHandle source) {
        this.source = source;
    }

}
