/*
 * Wraps one DownloadHandler, fixed at construction.
 */
package unnamed;

public final class ModelHolder {
    public final DownloadHandler delegate;

    public ModelHolder(DownloadHandler delegate) {
        this.delegate = delegate;
    }
}
