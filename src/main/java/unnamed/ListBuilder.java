/*
 * Builder over a ListMessage that sets four ByteStringValue fields, one method per field.
 */
package unnamed;

public final class ListBuilder extends ApiCallback
{

    public final void bindFirst(ByteStringValue byteStringValue)
    {
        // Each setter calls ensureMutable before writing. The cast of message to ListMessage
        // throws ClassCastException if the builder holds a different message type.
        ensureMutable();
        ListMessage.setFirst((ListMessage)message, byteStringValue);
    }

    public final void bindSecond(ByteStringValue byteStringValue)
    {
        ensureMutable();
        ListMessage.setSecond((ListMessage)message, byteStringValue);
    }

    public final void bindThird(ByteStringValue byteStringValue)
    {
        ensureMutable();
        ListMessage.setThird((ListMessage)message, byteStringValue);
    }

    public final void bindFourth(ByteStringValue byteStringValue)
    {
        ensureMutable();
        ListMessage.setFourth((ListMessage)message, byteStringValue);
    }

    public ListBuilder(ApiCallbackBase apicallbackbase)
    {
        super(apicallbackbase);
    }
}
