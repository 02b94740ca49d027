package unnamed;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Answers a proxy's request for credentials with the user name and password typed into the proxy
 * dialog being checked.
 */
public final class ProxyAuthenticator extends Authenticator {
    public final ProxyDialog dialog;

    public ProxyAuthenticator(ProxyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        // checkedHost holds the user name and checkedPort the password (see ProxyCheckListener).
        return new PasswordAuthentication(dialog.checkedHost, dialog.checkedPort.toCharArray());
    }
}
