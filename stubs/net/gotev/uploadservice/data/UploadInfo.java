// Stand-in for net.gotev.uploadservice.data.UploadInfo (uploadservice 4.x API, not served);
// written from the app's callers (VkVideoUploadObserver). Filled from the served 3.3's UploadInfo.
package net.gotev.uploadservice.data;

/**
 * The state of one upload: its id and how many of its bytes have been sent.
 */
public final class UploadInfo {
    private final String uploadId;
    private final long uploadedBytes;
    private final long totalBytes;

    public UploadInfo(String uploadId, long uploadedBytes, long totalBytes) {
        this.uploadId = uploadId;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    public String getUploadId() {
        return uploadId;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
