/*
 * A mutable pair of event and type codes, both zero unless set, that prints as "{ event: 1, type:
 * 0 }" for event 1 and type 0.
 */
package unnamed;

public final class LoadState {
    public int event;
    public int type;

    public LoadState() {
        this.event = 0;
        this.type = 0;
    }

    @Override
    public final String toString() {
        StringBuilder self = new StringBuilder();
        self.append("{ event: ").append(this.event).append(", type: ");
        int that = this.type;
        self.append(that);
        self.append(" }");
        return self.toString();
    }

    public LoadState(int i) {}
}
