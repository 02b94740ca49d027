/*
 * Finds the smallest and largest offset reachable from a resolution anchor by walking its
 * dependent anchors depth-first and adding each dependent's own offset to the running offset.
 * Anchors owned by a RootWidget stop the walk at the offset they are reached with.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutBounds {
    public WidgetRun owner;
    public ArrayList<Dependency> items;

    public static long minOffset(ResolutionAnchor node, long localOffset) {
        WidgetRun owner_run = node.run;
        ArrayList<Dependency> targets = node.dependents;

        // Root anchors end the recursion and report the offset they were reached with.
        if (owner_run instanceof RootWidget) return localOffset;

        long minOffset = localOffset;
        int size = targets.size();
        for (int i = 0; i < size; i++) {
            Dependency dependent = targets.get(i);
            if (dependent instanceof ResolutionAnchor) {
                ResolutionAnchor anchor = (ResolutionAnchor) dependent;
                // Dependents in the same run are skipped here, because that run's start and end
                // are linked only through its length below.
                if (anchor.run != owner_run) {
                    minOffset = Math.min(minOffset, minOffset(anchor, localOffset + anchor.offset));
                }
            }
        }

        ResolutionAnchor endNode = owner_run.end;
        ResolutionAnchor startNode = owner_run.start;
        // Reached at a run's end, the start lies one length earlier: with localOffset 100 and
        // length 30, startOffset is 70, and both the walk from the start and 70 minus the start
        // anchor's offset are compared.
        if (node == endNode) {
            long startOffset = localOffset - owner_run.getLength();
            minOffset = Math.min(Math.min(minOffset, minOffset(startNode, startOffset)), startOffset - startNode.offset);
        }

        return minOffset;
    }

    public static long maxOffset(ResolutionAnchor node, long localOffset) {
        WidgetRun owner_run = node.run;
        ArrayList<Dependency> targets = node.dependents;

        if (owner_run instanceof RootWidget) return localOffset;

        long maxOffset = localOffset;
        int size = targets.size();
        for (int i = 0; i < size; i++) {
            Dependency dependent = targets.get(i);
            if (dependent instanceof ResolutionAnchor) {
                ResolutionAnchor anchor = (ResolutionAnchor) dependent;
                if (anchor.run != owner_run) {
                    maxOffset = Math.max(maxOffset, maxOffset(anchor, localOffset + anchor.offset));
                }
            }
        }

        ResolutionAnchor startNode = owner_run.start;
        ResolutionAnchor endNode = owner_run.end;
        // Mirror of the minOffset step: with localOffset 100 and length 30 the end lies at 130,
        // and both the walk from the end and 130 minus the end anchor's offset are compared.
        if (node == startNode) {
            long endOffset = localOffset + owner_run.getLength();
            maxOffset = Math.max(Math.max(maxOffset, maxOffset(endNode, endOffset)), endOffset - endNode.offset);
        }

        return maxOffset;
    }
}
