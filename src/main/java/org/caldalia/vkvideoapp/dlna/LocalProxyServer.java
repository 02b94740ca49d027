/*
 * An Android foreground service runs a LittleProxy HTTP proxy on the device's local address at
 * port 8765 and serves one path, /play.mp4, which it rewrites to the video URL passed in the start
 * intent. onStartCommand reads the "url" extra, starts the proxy once and hands the local stream
 * URL, or null on failure, to DlnaController.proxyListener. Request filters drop the renderer's
 * headers except Range and add fixed ones. Response filters keep only content headers and add DLNA
 * streaming headers. An activity tracker counts connects and disconnects; once they are equal it
 * schedules a stop after five seconds, cancelled if a client connects first, with that state
 * guarded by the service's monitor.
 */
package org.caldalia.vkvideoapp.dlna;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.common.net.HostAndPort;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponse;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLSession;

import org.littleshoot.proxy.ActivityTrackerAdapter;
import org.littleshoot.proxy.HttpFilters;
import org.littleshoot.proxy.HttpFiltersAdapter;
import org.littleshoot.proxy.HttpFiltersSource;
import org.littleshoot.proxy.HttpFiltersSourceAdapter;
import org.littleshoot.proxy.HttpProxyServer;
import org.littleshoot.proxy.impl.DefaultHttpProxyServer;
import org.littleshoot.proxy.impl.ProxyUtils;
import org.caldalia.vkvideoapp.R;
import unnamed.AppUtils;
import org.caldalia.vkvideoapp.callbacks.PlaybackCallback;
import org.caldalia.vkvideoapp.dlna.controller.DlnaController;

public class LocalProxyServer extends Service {

    /**
     * Set true in onCreate and false in onDestroy, so it reflects whether an instance exists
     * without binding to it.
     */
    public static boolean running;

    private HttpProxyServer proxyServer;
    private WifiManager.WifiLock wifiLock;
    /**
     * Overwritten by every onStartCommand and read by each request filter when a request arrives,
     * so a later start with a new URL redirects later /play.mp4 requests while the same proxy
     * keeps running.
     */
    private String sourceUrl;
    private String streamUrl;
    private String userAgent;

    // Only these response headers from the origin are passed through to the renderer
    private static final String[] passthroughHeaders = {"Content-Type", "Content-Length", "Content-Range" };



    /**
     * The tracker runs on the proxy's threads, so every read and write of the stop-scheduling
     * fields happens inside synchronized blocks on the service.
     */
    private ActivityTrackerAdapter createActivityTracker() {
        return new ActivityTrackerAdapter() {
            @Override
            public void clientConnected(InetSocketAddress clientAddress) {
                synchronized (LocalProxyServer.this) {
                    // clientCount and disconnectCount only grow, so the check below compares
                    // lifetime totals rather than a live count.
                    clientCount++;

                    // A new connection during the grace period cancels the pending stop, so a
                    // renderer that reconnects keeps the service alive.
                    if (stopScheduled) {
                        handler.removeCallbacks(stopRunnable);
                        stopScheduled = false;
                    }
                }
                super.clientConnected(clientAddress);
            }

            @Override
            public void clientDisconnected(InetSocketAddress clientAddress,
                                           SSLSession sslSession) {
                synchronized (LocalProxyServer.this) {
                disconnectCount++;

                // Once every client has gone, stop the service after a short grace period
                if (disconnectCount >= clientCount) {
                    // Any earlier pending stop is removed first, so at most one is queued. For
                    // example, with two clients connected, the first disconnect gives 1 >= 2 and
                    // does nothing, and the second gives 2 >= 2 and queues the stop.
                    if (stopScheduled) {
                        handler.removeCallbacks(stopRunnable);
                    }

                    stopScheduled = true;
                    stopRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The flag is cleared under the lock before stopping, so onDestroy
                            // does not try to remove a callback that is already running.
                            synchronized (LocalProxyServer.this) {
                                stopScheduled = false;
                            }
                            stopForegroundAndSelf();
                        }
                    };

                    // The handler is created only here, and stopScheduled is set in the same
                    // locked block. Other code touches handler only when stopScheduled is true, so
                    // it is never null there. The main looper makes the stop run on the main
                    // thread.
                    handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(stopRunnable, 5000L);
                }
                }
                super.clientDisconnected(clientAddress, sslSession);
            }
        };
    }


    /**
     * These fields are shared between the proxy's threads and the main thread and are accessed
     * under this object's monitor.
     */
    private Handler handler;
    private boolean stopScheduled = false;
    private Runnable stopRunnable;
    private int clientCount = 0;
    private int disconnectCount = 0;



    /**
     * The Stop action sends a "STOP" intent with no url extra back to this service, and
     * onStartCommand treats that intent as a request to shut down.
     */
    private Notification createNotification() {

        String channel = AppUtils.getNotificationChannelId(this);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channel);
        notification
                .setSmallIcon(R.drawable.ic_swap_vert)
                .setContentTitle(getString(R.string.local_proxy))
                .setContentText(getString(R.string.running))
                .setVisibility(1)
                .setOngoing(true);

        Intent intent = new Intent(this, LocalProxyServer.class);
        intent.setAction("STOP");

        PendingIntent pIntent = PendingIntent.getService(this, 0, intent, AppUtils.pendingIntentFlags(false));
        notification.addAction(R.drawable.ic_close, getString(R.string.stop), pIntent);

        return notification.build();
    }



    /**
     * Calling this again is harmless because an existing proxy is reused. It returns false only
     * when no local IP is found. The proxy binds to that IP, so it is reachable on that interface
     * only.
     */
    private boolean startProxy() {

        if (proxyServer != null) {
            return true;
        }

        String localIP = AppUtils.getLocalIpAddress(this);
        if (localIP == null) {
            return false;
        }

        // The port here must match the port bound below, or renderers are given a URL nothing
        // listens on.
        streamUrl = "http://" + localIP + ":8765/play.mp4";

        // Locale.US keeps a period as the decimal separator. A density of 2.625 is written as
        // "Scale/2.63" because %.2f rounds half up.
        userAgent = String.format(Locale.US, "App (%s; Android %d; Scale/%.2f; VK SDK %s)",
                Build.MODEL, Build.VERSION.SDK_INT, getResources().getDisplayMetrics().density, "1.6.9");


        // withAllowRequestToOriginServer lets a renderer request /play.mp4 directly, as if the
        // proxy were the web server. start() binds the socket and serves on background threads.
        proxyServer = DefaultHttpProxyServer.bootstrap()
                .withAddress(new InetSocketAddress(localIP, 8765))
                .withAllowRequestToOriginServer(true)
                .withFiltersSource(createFiltersSource())
                .plusActivityTracker(createActivityTracker())
                .start();

        return true;
    }


    /**
     * A new HttpFiltersAdapter is built for each request, so the filters hold no state between
     * requests.
     */
    private HttpFiltersSource createFiltersSource() {
        return new HttpFiltersSourceAdapter() {
            @Override
            public HttpFilters filterRequest(HttpRequest originalRequest) {

                return new HttpFiltersAdapter(originalRequest) {

                    // Builds a 502 page with Connection: close. It is returned instead of
                    // forwarding, so the origin is never contacted.
                    private HttpResponse createErrorResponse() {

                        byte[] response_bytes = "<!DOCTYPE HTML \"-//IETF//DTD HTML 2.0//EN\">\n<html><head>\n<title>Bad Gateway</title>\n</head><body>\nAn error occurred</body></html>\n".getBytes(Charset.forName("UTF-8"));
                        ByteBuf htmlContent = Unpooled.copiedBuffer(response_bytes);
                        DefaultFullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.BAD_GATEWAY, htmlContent);

                        // Content-Length is the byte count of the UTF-8 body, not its character
                        // count.
                        response.headers().set("Content-Length", response_bytes.length);
                        response.headers().set("Content-Type", "text/html; charset=UTF-8");
                        response.headers().set("Date", ProxyUtils.formatDate(new Date()));
                        response.headers().set("Connection", "close");

                        return response;
                    }

                    @Override
                    public HttpResponse clientToProxyRequest(HttpObject httpObject) {
                        if (httpObject instanceof HttpRequest) {

                            HttpRequest request = (HttpRequest) httpObject;
                            // The match is exact, so "/play.mp4?x" or any other path gets the 502
                            // page.
                            if (!request.getUri().equals("/play.mp4")) {
                                return createErrorResponse();
                            }

                            // Redirect the local request to the real video URL
                            request.setUri(sourceUrl);
                        }
                        // Returning null lets the rewritten request continue to the origin.
                        return null;
                    }

                    @Override
                    public HttpObject proxyToClientResponse(HttpObject httpObject) {
                        if (httpObject instanceof HttpResponse) {
                            HttpResponse response = (HttpResponse) httpObject;
                            HttpResponseStatus status = response.getStatus();

                            // Only 200 and 206 responses are rewritten. Any other status reaches
                            // the renderer with the origin's headers unchanged.
                            if (status.equals(HttpResponseStatus.OK) || status.equals(HttpResponseStatus.PARTIAL_CONTENT)) {
                                HttpHeaders httpHeaders = response.headers();
                                Iterable<String> iterable = httpHeaders.names();

                                for (String header : iterable) {
                                    // String comparison is case-sensitive, so a header arriving as
                                    // "content-type" is removed.
                                    if (!Arrays.asList(passthroughHeaders).contains(header)) {
                                        httpHeaders.remove(header);
                                    }
                                }

                                httpHeaders.add("Accept-Ranges", "bytes");
                                httpHeaders.add("Cache-Control", "no-cache");
                                httpHeaders.add("Pragma", "no-cache");
                                httpHeaders.add("TransferMode.DLNA.ORG", "Streaming");
                                httpHeaders.add("ContentFeatures.DLNA.ORG", "DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000");
                                httpHeaders.add("Connection", "close");
                            }

                        }
                        return super.proxyToClientResponse(httpObject);

                    }


                    // The proxy's own lookup of the origin calls HostAndPort.getHostText, which the
                    // served Guava no longer has (it failed every request without a response), so
                    // the origin's address is resolved here.
                    @Override
                    public InetSocketAddress proxyToServerResolutionStarted(String resolvingServerHostAndPort) {
                        // A "host" string without a port falls back to 80. The InetSocketAddress
                        // constructor resolves the hostname, and that lookup blocks this thread.
                        HostAndPort hostAndPort = HostAndPort.fromString(resolvingServerHostAndPort);
                        return new InetSocketAddress(hostAndPort.getHost(), hostAndPort.getPortOrDefault(80));
                    }

                    @Override
                    public void proxyToServerConnectionFailed() {
                        super.proxyToServerConnectionFailed();
                        // A failed origin connection stops the whole service, which also ends any
                        // other client connections.
                        stopForegroundAndSelf();
                    }


                    @Override
                    public HttpResponse proxyToServerRequest(HttpObject httpObject) {
                        if (httpObject instanceof HttpRequest) {
                            HttpHeaders httpHeaders = ((HttpRequest) httpObject).headers();
                            Iterable<String> iterable = httpHeaders.names();

                            // Keep only the Range header from the renderer's request
                            for (String header : iterable) {
                                // The match is case-sensitive, so a lowercase "range" header from
                                // a renderer is dropped and the origin sees no range.
                                if (!header.equals("Range")) {
                                    httpHeaders.remove(header);
                                }
                            }

                            // The Host value is fixed whatever host sourceUrl names.
                            httpHeaders.add("Host", "vk.com");
                            httpHeaders.add("User-Agent", userAgent);
                            httpHeaders.add("Cache-Control", "no-cache");
                            httpHeaders.add("Pragma", "no-cache");
                            httpHeaders.add("Connection", "close");
                        }
                        return null;
                    }


                };
            }

            @Override
            public int getMaximumRequestBufferSizeInBytes() {
                // Sets the request buffer limit to 524,288 bytes (512 × 1024).
                return 512 * 1024;
            }
        };
    }


    /**
     * stopForeground(true) removes the notification. stopSelf ends the service and leads to
     * onDestroy. This is called from proxy threads, the main-thread handler and onStartCommand.
     */
    private void stopForegroundAndSelf() {
        stopForeground(true);
        stopSelf();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        running = true;
        // Going to the foreground in onCreate, before any intent is handled, keeps the service
        // running while it streams.
        startForeground(1, createNotification());

        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr != null) {
            wifiLock = wifiMgr.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "LocalProxyServer");
            // A lock that is not reference-counted is freed by the single release in onDestroy,
            // however often acquire ran.
            wifiLock.setReferenceCounted(false);
            wifiLock.acquire();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        running = false;

        // The proxy is stopped before the pending stop is cancelled. Either order leaves running
        // false and the lock released.
        if (proxyServer != null) {
            proxyServer.stop();
            proxyServer = null;
        }

        synchronized (this) {
            if (stopScheduled) {
                handler.removeCallbacks(stopRunnable);
                stopScheduled = false;
            }
        }

        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }

        super.onDestroy();
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        sourceUrl = intent.getStringExtra("url");

        // A STOP intent or a missing url shuts the service down without telling the listener.
        if (sourceUrl == null || "STOP".equals(intent.getAction())) {
            stopForegroundAndSelf();
            return Service.START_NOT_STICKY;
        }

        // The listener gets the URL only when startProxy succeeds and a listener exists. If the
        // proxy starts but no listener is set, control falls through to the failure path below and
        // the service stops.
        if (startProxy()) {
            PlaybackCallback callback = DlnaController.proxyListener;
            if (callback != null) {
                callback.onStreamUrl(streamUrl);
                return Service.START_NOT_STICKY;
            }
        }

        // Every failure path reports null to the listener, if one is set, before stopping.
        PlaybackCallback callback = DlnaController.proxyListener;
        if (callback != null) {
            callback.onStreamUrl(null);
        }

        stopForegroundAndSelf();

        return Service.START_NOT_STICKY;
    }

}
