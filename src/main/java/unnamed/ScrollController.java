package unnamed;

/**
 * Starts and stops a fling of a scrolling view.
 */
public interface ScrollController {
    boolean fling(float velocity);

    void stopScroll();
}
