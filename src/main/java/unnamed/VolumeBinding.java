package unnamed;

/**
 * A volume binding that forwards volume changes to the owning player.
 * This class extends the {@code VolumeBindingBase} class.
 */
public final class VolumeBinding extends VolumeBindingBase {

    // Reference to the owning player.
    public final Player player;

    /**
     * Constructs a new VolumeBinding with a reference to a player.
     *
     * @param player The player whose volume is controlled by this binding.
     */
    public VolumeBinding(Player player) {
        // The same player goes to the base class and into the field, so both refer to one
        // instance.
        super(player);
        this.player = player; // Store the provided player instance.
    }

    /**
     * Sets the volume by delegating to the player's inherited implementation.
     *
     * @param streamType The first value passed on to the player.
     * @param volume     The desired volume level, as a floating point value.
     */
    @Override
    public final void setVolume(int streamType, float volume) {
        // The player is passed explicitly to a static helper on Player; streamType and volume go
        // through unchanged.
        Player.access$1201(this.player, streamType, volume);
    }
}
