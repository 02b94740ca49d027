/*
 * Callback that receives a named string flag along with its boolean state.
 */
package unnamed;

public interface StringFlagListener {

    void setStringFlag(String flag, boolean state);
}
