/*
 * Callback with one method that receives each PlayerEvent passed to it.
 */
package unnamed;

public interface EventListener {

    void onEvent(PlayerEvent event);

}
