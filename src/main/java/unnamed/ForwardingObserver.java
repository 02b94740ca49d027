/*
 * Passes each event on to the wrapped listener, replacing the webView argument with the stored
 * owner; the original argument is dropped.
 */
package unnamed;

import java.util.Map;

public final class ForwardingObserver implements MessageHandler
{
    public final WebViewOwner owner;
    public final MessageHandler listener;

    public ForwardingObserver(WebViewOwner owner, MessageHandler listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void handle(Object webView, Map event)
    {
        listener.handle(owner, event);
    }
}
