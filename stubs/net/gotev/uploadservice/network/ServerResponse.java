// Stand-in for net.gotev.uploadservice.network.ServerResponse (uploadservice 4.x API, not served);
// written from the app's callers (VkVideoUploadObserver). Filled from the served 3.3's
// ServerResponse.
package net.gotev.uploadservice.network;

/**
 * The server's answer to an upload: HTTP status code and body.
 */
public final class ServerResponse {
    private final int code;
    private final byte[] body;

    public ServerResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public byte[] getBody() {
        return body;
    }
}
