/*
 * Extends ControllerBase with all the collaborators it is given, and keeps the ActionDispatcher so
 * notifyAction can send events through it.
 */
package unnamed;

public final class ActionController
        extends ControllerBase {

    /**
     * The same dispatcher is also passed to the superclass constructor; this reference is what
     * notifyAction uses.
     */
    public final ActionDispatcher controller;

    public ActionController(ClickHandler clickHandler, ViewHandler viewHandler,
                            QueryHandler queryHandler, VisibilityHandler visibilityHandler, EmptyState2 emptyState,
                            OpenHandler openHandler, PairNotifier pairNotifier, EventHandler eventHandler,
                            GestureHandler gestureHandler, AdEventForwarder adEventForwarder,
                            ActionDispatcher controller) {
        super(clickHandler, viewHandler, queryHandler,
                visibilityHandler, emptyState, openHandler, pairNotifier, eventHandler, gestureHandler, adEventForwarder, controller);
        this.controller = controller;
    }


    @Override
    public final void notifyAction() {
        // Each call builds a new ActionEvent(1, 0) and hands it straight to the dispatcher;
        // nothing is kept between calls.
        ActionEvent s = new ActionEvent(1, (byte) 0);
        this.controller.dispatch(s);
    }
}
