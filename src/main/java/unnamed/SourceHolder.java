/*
 * SourceState variant that carries one SourceData value in a final field.
 */
package unnamed;

public final class SourceHolder extends SourceState {
    public final SourceData source;

    public SourceHolder(SourceData source2) {
        this.source = source2;
    }
}
