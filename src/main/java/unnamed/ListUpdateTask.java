/*
 * Primary-feed video list updater. loadData submits a background task plus callback through the
 * shared TaskRunner and keeps its handle via setTask. Received videos are handed to MediaHelper in
 * a queued task.
 */
package unnamed;

import java.util.ArrayList;

public class ListUpdateTask extends VideoListUpdater {
    @Override
    public final boolean isPrimaryFeed() {
        return true;
    }

    @Override
    public final void setVideos(ArrayList videos) {
        MediaHelper server = MediaHelper.getInstance();
        // An empty list queues nothing.
        if (videos.isEmpty()) {
            return;
        }

        TaskRunner.getInstance().execute(new QueueTask(server, videos, 2));
    }

    public ListUpdateTask(int i) {
        super(i);
    }

    @Override
    public void loadData() {
        this.setTask(TaskRunner.getInstance().submitTask(new BackgroundTask(6, this), new CallbackAdapter2(12, this)));
    }
}
