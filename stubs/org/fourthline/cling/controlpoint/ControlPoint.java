// Stand-in for org.fourthline.cling.controlpoint.ControlPoint (cling UPnP, not served); written
// from the app's callers (MultiServiceConnection). Renderer devices are not rebuilt: search()
// sends nothing, and execute() runs the action, which reports its outcome to its callback.
package org.fourthline.cling.controlpoint;

/**
 * Searches the network for devices and sends actions to them.
 */
public final class ControlPoint {
    public void search() {
    }

    public void execute(ActionCallback callback) {
        callback.run();
    }
}
