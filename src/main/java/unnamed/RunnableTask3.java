package unnamed;

import org.caldalia.vkvideoapp.dlna.controller.DlnaController;

/**
 * A deferred call, run on a worker thread; kind selects the call and the type of target. Kind 19
 * (target DlnaDialog, when it is destroyed) drops the proxy listener, so that a stream address the
 * local proxy reports later reaches no destroyed dialog and the static field holds none.
 */
public final class RunnableTask3 implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19:
                DlnaController.proxyListener = null;
                return;
            default:
                return;
        }
    }
}
