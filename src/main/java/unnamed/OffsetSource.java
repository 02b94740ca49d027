package unnamed;

/**
 * Gives the offset by which corner sizes are currently shifted.
 */
public interface OffsetSource {
    float getCurrentOffset();
}
