/*
 * Binder callback for app-update service replies: it keeps the install listener, a handler and a
 * tagged logger, and attaches itself under the callback interface descriptor.
 */
package unnamed;

public final class AppUpdateInstallCallback extends CallbackBinder {
    public final PlayLogger logger;
    public final InstallListener installListener;
    public final InstallHandler callbackHandler;
    public final InstallListener listenerHolder;

    public AppUpdateInstallCallback(InstallListener listener, InstallHandler handler, String packageName) {
        super(5);
        this.installListener = listener;
        this.logger = new PlayLogger("OnRequestInstallCallback");
        // Holds the same listener object as installListener.
        this.listenerHolder = listener;
        this.attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
        this.callbackHandler = handler;
    }

}
