/*
 * Backs a list with the local video history: loadData submits background task 14 with a history
 * callback and keeps the handle via setTask, and setVideos queues non-empty lists to the history
 * store.
 */
package unnamed;

import java.util.ArrayList;

public class ActionListFragment extends VideoListUpdater
{
	public boolean             deleting;
	public boolean             clearing;
	public boolean             selectionMode;
	public boolean             selectionLocked;

	public ActionListFragment(final int n)
	{
		super(n);
	}

	@Override
	public final void setVideos(final ArrayList video)
	{
		final VideoHistoryStore instance = VideoHistoryStore.getInstance();
		instance.getClass();
		// An empty list queues no task.
		if (video.isEmpty())
		{
			return;
		}
		TaskRunner.getInstance().execute(new QueueTask(instance, video, 4));
	}

	@Override
	public void loadData()
	{
		this.setTask(TaskRunner.getInstance().submitTask(new BackgroundTask(14, this), new HistoryCallback(this, 0)));
	}

	@Override
	public final boolean isLocalList()
	{
		return true;
	}
}
