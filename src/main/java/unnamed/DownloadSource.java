package unnamed;

/**
 * A source that a DownloadPart can take its bytes for, other than a DownloadHandler.
 */
public interface DownloadSource {
}
