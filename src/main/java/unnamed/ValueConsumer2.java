/*
 * Single-method callback that receives one value through accept2.
 */
package unnamed;

public interface ValueConsumer2 {
    void accept2(Object obj);
}
