package unnamed;

import android.os.Looper;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;

/**
 * The thread of one download in DownloadsService: it runs a looper on which a DownloadHandler
 * fetches the file. Commands (1 start, 2 pause, 3 cancel, 4 end) go to the handler as messages;
 * commands sent before the looper is up wait for it.
 */
public final class DownloadHolder extends Thread {

    private static final int MSG_CANCEL = 3;
    private static final int MSG_WORKER_END = 4;

    /** The model the holder was created with; the service finds the holder by its id. */
    public final DownloadsModel sourceModel;
    /** Set by the DownloadHandler once it runs on this thread. */
    public ModelHolder listener;

    private DownloadHandler handler;
    private final ArrayList<Integer> pendingCommands = new ArrayList<>();
    private boolean terminated;

    public DownloadHolder(DownloadsModel model) {
        super("DownloadHolder");
        this.sourceModel = model;
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            if (terminated && pendingCommands.isEmpty()) return;
            handler = new DownloadHandler(Looper.myLooper(), sourceModel, new DownloadRequest(0, this));
            for (Integer command : pendingCommands) {
                handler.sendEmptyMessage(command);
            }
            pendingCommands.clear();
        }
        Looper.loop();
    }

    /** The download's live model, which the handler updates. */
    public DownloadsModel getModel() {
        return sourceModel;
    }

    public DownloadsModel currentModel() {
        return getModel();
    }

    public void updateStatus(int status) {
        sourceModel.setStatus(status);
    }

    public synchronized void sendCommand(int command) {
        if (terminated) return;
        if (handler != null) {
            handler.sendEmptyMessage(command);
        } else {
            pendingCommands.add(command);
        }
    }

    /**
     * Ends the download thread. Quietly (a finished or deleted download) the handler just stops;
     * otherwise it is cancelled, which stores the model's state first.
     */
    public synchronized void terminate(boolean quiet) {
        if (terminated) return;
        pendingCommands.clear();
        sendCommand(quiet ? MSG_WORKER_END : MSG_CANCEL);
        terminated = true;
    }
}
