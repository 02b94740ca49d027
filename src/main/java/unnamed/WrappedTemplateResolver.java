/*
 * Adds nothing to ApiCallback and only passes the delegate to the superclass constructor.
 */
package unnamed;

public final class WrappedTemplateResolver extends ApiCallback
{
    public WrappedTemplateResolver(ApiCallbackBase delegate)
    {
        super(delegate);
    }
}
