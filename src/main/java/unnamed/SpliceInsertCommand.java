/*
 * Immutable SCTE-35 splice insert command holding the program splice PTS, its playback position in
 * microseconds and a list of components.
 */
package unnamed;

import java.util.Collections;

import java.util.List;

public final class SpliceInsertCommand
extends Scte35Command {
    public final List components;
    public final long programSplicePlaybackPositionUs;
    public final long programSplicePts;

    public SpliceInsertCommand(List list, long l2, long l3) {
        this.programSplicePts = l2;
        this.programSplicePlaybackPositionUs = l3;
        // Wrapped read-only: this object cannot change the list, but later edits to the caller's
        // list still show through the view.
        this.components = Collections.unmodifiableList(list);
    }

    @Override
    public final String toString() {
        // Prints both timestamps inside a SpliceInsertCommand header; note the space after the
        // second equals sign.
        return StringBuilderUtils.appendAndBuild(new StringBuilder("SCTE-35 SpliceInsertCommand { programSplicePts=").append(this.programSplicePts)
                .append(", programSplicePlaybackPositionUs= "), this.programSplicePlaybackPositionUs, " }");
    }
}
