/*
 * Applies an incoming decision value and its timestamp to a SignalState. Two experiment flags gate
 * this, and timestamps older than the stored one are rejected.
 */
package unnamed;

public final class NpaDecisionReceiver {

    public final SignalSource target;

    public NpaDecisionReceiver(SignalSource target) {
        this.target = target;
    }

    public void applyNpaDecision(int decision, long timestamp) {
        FlagSettings flags = FlagSettings.INSTANCE;
        ExperimentFlag ignoreDecisionFlag = FlagKeys.IGNORE_NPA_DECISION;
        if ((Boolean) flags.reader.get(ignoreDecisionFlag)) return;

        // target must be a SignalState or this cast throws; the state must finish loading before
        // its stored timestamp is read.
        SignalState signalState = (SignalState) target;
        signalState.awaitLoad();

        long lastNpaDecisionTime;
        synchronized (signalState.lock) {
            lastNpaDecisionTime = signalState.npaDecisionTimestamp;
        }

        // Equal timestamps pass: with 1000 stored, 999 is ignored and 1000 is applied.
        if (timestamp - lastNpaDecisionTime < 0) {
            HashUtil.log("Receiving npa decision in the past, ignoring.");
            return;
        }

        ExperimentFlag applyDecisionFlag = FlagKeys.APPLY_NPA_DECISION;

        // With the apply flag off the decision is stored as -1, but the timestamp still advances.
        if (!(Boolean) flags.reader.get(applyDecisionFlag)) {
            ((SignalState) target).setNpaDecision(-1);
            ((SignalState) target).setNpaDecisionTimestamp(timestamp);
            return;
        }

        ((SignalState) target).setNpaDecision(decision);
        ((SignalState) target).setNpaDecisionTimestamp(timestamp);
    }
}
