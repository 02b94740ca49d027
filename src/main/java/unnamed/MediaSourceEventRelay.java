/*
 * Relays media-source load events to a dispatcher after rewriting each period id against the state
 * held in windowState. Each callback first resolves the id and drops the event when resolveWindow
 * returns null. Otherwise it posts a task to the dispatcher's handler, so the listeners run from
 * that handler instead of inside the callback. The last argument of LoadEventTask marks the event
 * as completed (0), started (1) or canceled (2).
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class MediaSourceEventRelay implements SourceEventListener, PlaybackEventListener
{
	public final TargetHost dispatcher;

	public final SourceHolder windowState;

	public MediaSourceEventRelay(TargetHost dispatcher, SourceHolder windowState)
	{
		this.dispatcher = dispatcher;
		this.windowState = windowState;
	}

	@Override
	public final void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData)
	{
		// The windowIndex argument is ignored, because the resolved pair carries the holder's
		// window index instead.
		Pair resolved = resolveWindow(mediaPeriodId);
		if (resolved != null)
		{
			((TaskRunner)dispatcher.handler).post(new LoadEventTask(this, resolved, loadEventInfo, mediaLoadData, 1));
		}
	}

	@Override
	public final void onLoadError(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled)
	{
		Pair resolved = resolveWindow(mediaPeriodId);
		if (resolved != null)
		{
			((TaskRunner)dispatcher.handler).post(new LoadErrorTask(this, resolved, loadEventInfo, mediaLoadData, error, wasCanceled));
		}
	}

	@Override
	public final void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData)
	{
		Pair resolved = resolveWindow(mediaPeriodId);
		if (resolved != null)
		{
			((TaskRunner)dispatcher.handler).post(new LoadEventTask(this, resolved, loadEventInfo, mediaLoadData, 0));
		}
	}

	@Override
	public final void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData)
	{
		Pair resolved = resolveWindow(mediaPeriodId);
		if (resolved != null)
		{
			((TaskRunner)dispatcher.handler).post(new LoadEventTask(this, resolved, loadEventInfo, mediaLoadData, 2));
		}
	}

	@Override
	public final void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData)
	{
		Pair resolved = resolveWindow(mediaPeriodId);
		if (resolved != null)
		{
			((TaskRunner)dispatcher.handler).post(new UpstreamDiscardedTask(this, resolved, mediaLoadData));
		}
	}

	/**
	 * Returns a pair of the holder's window index and the resolved id. A null id is accepted and
	 * gives a pair with a null second element. A non-null id is matched by sequence number against
	 * holder.periodIds, and the first match returns a copy of the id with a rewritten period uid.
	 * When nothing matches, the method returns null and the caller drops the event.
	 */
	public final Pair resolveWindow(PeriodId mediaPeriodId)
	{
		SourceHolder holder = windowState;
		PeriodId resolvedId = null;
		if (mediaPeriodId != null)
		{
			int i = 0;
			while (true)
			{
				if (i < holder.periodIds.size())
				{
					PeriodId period = (PeriodId)holder.periodIds.get(i);
					if (period.sequenceNumber != mediaPeriodId.sequenceNumber) {
						i++;
						continue;
					}
					// Combines the holder's uid with the incoming id's periodUid, not with the uid
					// of the matched list entry.
					Object pair = Pair.create(holder.uid, mediaPeriodId.periodUid);
					resolvedId = mediaPeriodId.withPeriodUid(pair);
				}
				if (resolvedId == null) return null;
				break;
			}
		}
		return Pair.create(holder.windowIndex, resolvedId);
	}
}
