/*
 * Holds static methods, one for each kind of player event, each taking a yads.nf2 listener
 * followed by that event's data, such as codes, flags with reasons, a from/to transition, sizes or
 * a level. Every body is empty, so calling any of them has no effect on the listener or its
 * arguments. The class is abstract and holds no state, so the methods are called only through the
 * class name, never on an instance.
 */
package unnamed;

import java.util.List;

public abstract class PlayerListenerEvents {
    public static void onCodeChanged(yads.nf2 listener, int n) {
    }

    public static void onParametersChanged(yads.nf2 listener, yads.ff2 parameters) {
    }

    public static void onItemChanged(yads.nf2 listener, yads.gn1 item, int n) {
    }

    public static void onGroupChanged(yads.nf2 listener, yads.ig0 group) {
    }

    public static void onDescriptorChanged(yads.nf2 listener, yads.kn1 descriptor) {
    }

    public static void onEvents(yads.nf2 listener, yads.mf2 events) {
    }

    public static void onTransition(yads.nf2 listener, yads.of2 from, yads.of2 to, int n) {
    }

    public static void onAttributesChanged(yads.nf2 listener, yads.q20 attributes) {
    }

    public static void onError(yads.nf2 listener, yads.qn0 error) {
    }

    public static void onSequenceChanged(yads.nf2 listener, yads.s93 sequence) {
    }

    public static void onSelectionChanged(yads.nf2 listener, yads.sk3 selection) {
    }

    public static void onDetailsChanged(yads.nf2 listener, yads.ut1 details) {
    }

    public static void onFlagWithReason(yads.nf2 listener, boolean bl, int n) {
    }

    public static void onErrorChanged(yads.nf2 listener, yads.qn0 error) {
    }

    public static void onListChanged(yads.nf2 listener, List list) {
    }

    public static void onActiveChanged(yads.nf2 listener, boolean bl) {
    }

    public static void onEnabledChanged(yads.nf2 listener, boolean bl) {
    }

    public static void onToggleWithReason(yads.nf2 listener, boolean bl, int n) {
    }

    public static void onModeChanged(yads.nf2 listener, int n) {
    }

    public static void onReasonChanged(yads.nf2 listener, int n) {
    }

    public static void onSwitchWithReason(yads.nf2 listener, boolean bl, int n) {
    }

    public static void onSignal(yads.nf2 listener) {
    }

    public static void onVisibleChanged(yads.nf2 listener, boolean bl) {
    }

    public static void onSizeChanged(yads.nf2 listener, int n, int n2) {
    }

    public static void onLevelChanged(yads.nf2 listener, float f) {
    }
}
