/*
 * Callback that carries a volume level and uses kind to choose where it goes. As a consumer it
 * either applies or sets the volume on a PlayerHolder. Through invoke it either notifies a
 * PairSink or passes the volume to yads.ao0.a.
 */
package unnamed;

public final class VolumeAction implements Consumer2, ErrorCallback2, yads.ng1 {
    public final int kind;
    public final float volume;

    public VolumeAction(float f, int i) {
        this.kind = i;
        this.volume = f;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 2 calls applyVolume, and every other kind calls setVolume.
            case 2:
                ((PlayerHolder) obj).applyVolume(this.volume);
                return;
            default:
                ((PlayerHolder) obj).setVolume(this.volume);
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 expect a PairSink; any other kind expects a yads.nf2, and an argument
            // of the wrong type throws ClassCastException.
            case 0:
            case 1:
                ((PairSink) obj).onVolumeChanged(this.volume);
                return;
            default:
                yads.ao0.a(this.volume, (yads.nf2) obj);
                return;
        }
    }
}
