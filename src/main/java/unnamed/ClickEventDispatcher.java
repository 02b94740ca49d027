/*
 * Builder that installs a built EventPart into its ClickEventMessage, calling ensureMutable before
 * changing the instance.
 */
package unnamed;

public final class ClickEventDispatcher extends MessageLiteBuilder {
    public ClickEventDispatcher(ProtoLiteBase base) {
        super(base);
    }

    public final void dispatchUpdate(EventPartBuilder value) {
        this.ensureMutable();
        ClickEventMessage.setPart((ClickEventMessage) instance, (EventPart) value.build());
    }
}
