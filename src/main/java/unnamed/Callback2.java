/*
 * Single-method callback receiving one object argument through accept3.
 */
package unnamed;

public interface Callback2 {
    void accept3(Object firstUri);
}
