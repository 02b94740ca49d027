package unnamed;

/**
 * What is known about a picked file: display name, size in bytes (-1 when unknown), file-system
 * path and MIME type. Filled from a file path or from the content resolver's row for a URI.
 */
public final class FileInfo {
    public String name;
    public long size;
    public String path;
    public String mimeType;
}
