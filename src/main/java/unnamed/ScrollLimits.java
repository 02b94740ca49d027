package unnamed;

/**
 * Gives the factor that turns a vertical scroll amount into pixels.
 */
public interface ScrollLimits {
    float getVerticalScrollFactor();
}
