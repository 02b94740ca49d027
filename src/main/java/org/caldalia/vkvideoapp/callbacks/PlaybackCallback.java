package org.caldalia.vkvideoapp.callbacks;

/**
 * Told by LocalProxyServer, once it has handled a start command, at which local address a renderer
 * can fetch the video: the address, or null when the proxy could not start.
 */
public interface PlaybackCallback {
    void onStreamUrl(String streamUrl);
}
