/*
 * Wraps one untyped renderer object that each role casts to its own type: an ActionBarContextView
 * for the animation callbacks, an IndexedTrack created lazily by getTrack, or a BaseRenderer for
 * the playback methods. The index picks this holder's stream from a StreamSet, and the enabled
 * flag serves whichever role is in use; a wrong stored type makes the casts throw
 * ClassCastException.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class RendererHolder implements AnimationCallback, TrackProvider
{
	public Object renderer;
	public int index;
	public boolean enabled;

	public RendererHolder()
	{
	}

	/**
	 * The flag seeds enabled; getTrack later passes index and this flag to the IndexedTrack it
	 * creates.
	 */
	public RendererHolder(final int index, final boolean disableOnVideoStart)
	{
		this.index = index;
		this.enabled = disableOnVideoStart;
	}

	/**
	 * True when trackType is non-zero; resetRenderer and updatePosition act only then.
	 */
	public static boolean isRendererReady(final BaseRenderer baseRenderer)
	{
		return baseRenderer.trackType != 0;
	}

	@Override
	public void onAnimationCancel()
	{
		this.enabled = true;
	}

	@Override
	public void onAnimationStart()
	{
		ActionBarContextView.a((ActionBarContextView)this.renderer);
		this.enabled = false;
	}

	@Override
	public void onAnimationEnd()
	{
		// onAnimationStart clears the flag, so this proceeds only when no cancel came after the
		// start.
		if (this.enabled)
		{
			return;
		}
		final ActionBarContextView actionBarContextView = (ActionBarContextView)this.renderer;
		actionBarContextView.g = null;
		ActionBarContextView.b(actionBarContextView, this.index);
	}

	public int getState()
	{
		if (isRendererReady((BaseRenderer)this.renderer))
		{
			return 1;
		}
		return 0;
	}

	public void resetRenderer()
	{
		final BaseRenderer baseRenderer = (BaseRenderer)this.renderer;
		if (isRendererReady(baseRenderer))
		{
			baseRenderer.onReset();
		}
	}

	public void disableRenderer()
	{
		final BaseRenderer baseRenderer = (BaseRenderer)this.renderer;
		// Requires trackType 0 before onEnabled, otherwise checkState throws.
		Assertions.checkState(baseRenderer.trackType == 0);
		baseRenderer.onEnabled();
		this.enabled = false;
	}

	public void updatePosition(final long n, final long n2)
	{
		final BaseRenderer baseRenderer = (BaseRenderer)this.renderer;
		if (isRendererReady(baseRenderer))
		{
			baseRenderer.render(n, n2);
		}
	}

	public void enable(final FormatHolder[] array, final StreamSource stream, final long n, final long n2, final PeriodKey periodKey)
	{
		((BaseRenderer)this.renderer).enable(array, stream, n, n2, periodKey);
	}

	public void disable()
	{
		// Runs only while enabled and clears the flag at the end, so a second call does nothing.
		if (this.enabled)
		{
			final BaseRenderer baseRenderer = (BaseRenderer)this.renderer;
			Assertions.checkState(baseRenderer.trackType == 0);
			final SessionEvents events = baseRenderer.formatHolder;
			events.formatHolder = null;
			events.sampleStream = null;
			baseRenderer.onDisabled();
			this.enabled = false;
		}
	}

	public void sendMessage(final Object o)
	{
		final BaseRenderer baseRenderer = (BaseRenderer)this.renderer;
		if (baseRenderer.trackIndex == 2)
		{
			baseRenderer.handleMessage(1, o);
		}
	}

	@Override
	public Track getTrack(final int n, final boolean b)
	{
		// Type 5 yields the empty track without creating a renderer.
		if (n == 5)
		{
			return Tracks.EMPTY;
		}
		if (this.renderer == null)
		{
			this.renderer = new IndexedTrack(this.index, this.enabled);
		}
		return (IndexedTrack)this.renderer;
	}

	public boolean hasRendererChanged(final StreamSet streamSet)
	{
		final StreamSource convertToParamSet = streamSet.streams[this.index];
		final BaseRenderer baseRenderer = (BaseRenderer)this.renderer;
		// True if the stream changed, the current stream was read to the end, or the renderer is
		// ended or ready.
		final boolean b = convertToParamSet != baseRenderer.sampleStream;
		final boolean b2 = !b && baseRenderer.hasReadStreamToEnd();
		return b || b2 || baseRenderer.isEnded() || baseRenderer.isReady();
	}

	public boolean isRendererAssigned(final StreamSet streamSet)
	{
		final StreamSource convertToParamSet = streamSet.streams[this.index];
		final BaseRenderer baseRenderer = (BaseRenderer)this.renderer;
		// Holds when the renderer already uses this index's stream and that stream is absent or
		// read to the end.
		return baseRenderer.sampleStream == convertToParamSet && (convertToParamSet == null || baseRenderer.hasReadStreamToEnd());
	}

	public boolean hasReadStreamToEnd()
	{
		return ((BaseRenderer)this.renderer).hasReadStreamToEnd();
	}

	public boolean isRendererOwned(final StreamSet streamSet)
	{
		// True only when the set exists, has a stream at this index, and the renderer reads that
		// same stream.
		BaseRenderer getDescription = null;
		if (streamSet != null)
		{
			final int index = this.index;
			final StreamSource convertToParamSet = streamSet.streams[index];
			if (convertToParamSet != null)
			{
				final BaseRenderer baseRenderer = (BaseRenderer)this.renderer;
				if (baseRenderer.sampleStream == convertToParamSet)
				{
					getDescription = baseRenderer;
				}
			}
		}
		return getDescription != null;
	}
}
