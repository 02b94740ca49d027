/*
 * Hands back the content source it was given and always reports isActive as false.
 */
package unnamed;

public final class InactiveSourceProvider implements SourceProvider {

    public final ContentSource source;

    public InactiveSourceProvider(ContentSource source) {
        this.source = source;
    }

    @Override
    public final ContentSource getSource() {
        return this.source;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
