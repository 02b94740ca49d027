/*
 * Static helpers over a session state object: both getters return null and saveState has an empty
 * body.
 */
package unnamed;

public abstract class SessionDataAccess {
    public static byte[] getStateBytes(yads.tt1 sessionState) {
        return null;
    }

    public static yads.nx0 getState(yads.tt1 sessionState) {
        return null;
    }

    public static void saveState(yads.tt1 sessionState, yads.jn1 sessionMemory) {}
}
