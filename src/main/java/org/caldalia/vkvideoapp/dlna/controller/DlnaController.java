package org.caldalia.vkvideoapp.dlna.controller;

import org.caldalia.vkvideoapp.callbacks.PlaybackCallback;

/**
 * Links the DLNA device picker with LocalProxyServer: the picker sets {@link #proxyListener} before
 * it starts the proxy, and the proxy tells it the stream address it serves the video at.
 */
public final class DlnaController {

    /** Who hears the proxy's stream address; null when nobody waits for one. */
    public static volatile PlaybackCallback proxyListener;

    private DlnaController() {
    }
}
