package unnamed;

/**
 * Passes a fixed argument to its owner together with the values of each callback.
 */
public final class ParameterizedCallback implements ActionListener {
    public final ActionHandler owner;
    public final Object argument;

    public ParameterizedCallback(ActionHandler owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * The fixed argument is passed first, ahead of the source and its location.
     */
    @Override
    public final void invoke(MediaSource2 source, ModelState sourceLocation) {
        this.owner.handle(this.argument, source, sourceLocation);
    }
}
