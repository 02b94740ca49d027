/*
 * Holds HTTP client settings and fills them with defaults in its constructor. Connect, read and
 * write timeouts start at 10000; redirects, SSL redirects and retry on connection failure start
 * enabled; the DNS, cookie, proxy and authenticator slots take shared DEFAULT values. Connection
 * specs and protocols refer to the lists in ClientDefaults, while the two interceptor lists start
 * empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientBuilder {

    public final FontSpec connectionPool;
    public final ActionDispatcher2 routeDatabase;
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public final NoOpCallback eventListeners;
    public final List protocols;
    public final ProxySelectorConfig proxySelector;
    public final VideoHelpers authenticator;
    public final BaseImageTransformer proxyAuthenticator;
    public final CookieJarConfig cookieJar;
    public final VideoHelpers dns;
    public final List connectionSpecs;

    /**
     * Only these fields and the flags, trust manager and socket factory can change after
     * construction; cache, dispatcher and trustManager stay null until they are set.
     */
    public int readTimeout;
    public int writeTimeout;
    public int connectTimeout;
    public BaseTask3 cache;
    public DispatcherConfig dispatcher;

    public boolean retryOnConnectionFailure;
    public boolean followSslRedirects;
    public boolean followRedirects;
    public X509TrustManager trustManager;
    public SocketFactory socketFactory;
    public final ProxyConfig proxy;

    public HttpClientBuilder() {


        this.connectionPool = new FontSpec(4);


        this.routeDatabase = new ActionDispatcher2(13);


        this.interceptors = new ArrayList();


        this.networkInterceptors = new ArrayList();

        this.eventListeners = new NoOpCallback(25);


        this.retryOnConnectionFailure = true;


        this.dns = VideoHelpers.DEFAULT;

        this.followSslRedirects = true;


        this.followRedirects = true;


        this.cookieJar = CookieJarConfig.DEFAULT;

        this.proxyAuthenticator = BaseImageTransformer.DEFAULT;


        this.authenticator = VideoHelpers.DEFAULT;

        SocketFactory socketFactory = SocketFactory.getDefault();


        this.socketFactory = socketFactory;


        // Both lists are ClientDefaults' own instances, so changing them here also changes them
        // for every builder.
        this.connectionSpecs = ClientDefaults.CONNECTION_SPECS;


        this.protocols = ClientDefaults.PROTOCOLS;


        this.proxySelector = ProxySelectorConfig.DEFAULT;


        this.connectTimeout = 10000;


        this.readTimeout = 10000;
        this.writeTimeout = 10000;


        this.proxy = ProxyConfig.DEFAULT;
    }


}
