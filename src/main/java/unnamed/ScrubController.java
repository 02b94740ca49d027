/*
 * Handles scrubbing on a time bar whose position, from 0 to 10000, maps to a time within
 * liveDuration. onScrubStart resets the state and keeps the player controls on screen. onScrubMove
 * updates the pending time, the time text and the colours as the thumb moves. onScrubStop seeks
 * the player and restores the controls' hide behaviour. The scrubbing, pendingPosition and
 * colorState fields are shared by these callbacks and are reset only in onScrubStart.
 */
package unnamed;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.videoplayer.PlayerTimeBar;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.TimeBar;

public final class ScrubController implements PlaybackCallback
{
	/**
	 * 0 means no colour has been applied yet, 1 means the colour for positions at or above 10000,
	 * and 2 means the colour for positions below. Tracking this lets updateColor skip repeated
	 * setter calls.
	 */
	public int colorState;

	/**
	 * Time computed from the bar position by updateScrubPosition and used both for the time text
	 * and as the seek target.
	 */
	public long pendingPosition;

	public boolean scrubbing;

	public final PlayerTimeBar timeBar;

	public ScrubController(PlayerTimeBar timeBar)
	{
		this.timeBar = timeBar;
	}

	@Override
	public final void onScrubStop(TimeBar mediaItem, long position, boolean fromUser)
	{
		boolean tvMode = Application.tvMode;
		PlayerTimeBar timeBar = this.timeBar;
		if (tvMode)
		{
			PlayerView playerView = timeBar.playerView;
			if (playerView != null)
			{
				playerView.setControllerShowTimeoutMs(0);
				VideoPlayerFragment playerHost = timeBar.playerHost;
				if (playerHost != null)
				{
					playerHost.controlsVisible = false;
				}
			}
		}
		// Only stops that are not from the user and that change the position are handled. Any
		// other stop does nothing beyond the TV-mode reset above.
		if (!fromUser && timeBar.positionValue != position)
		{
			timeBar.positionValue = position;
			mediaItem.setPosition(position);

			// After moves, onScrubMove has already updated the pending time, the text and the
			// colour, so they are recomputed here only when the stop comes with no moves.
			if (!scrubbing)
			{
				updateScrubPosition(position);
				timeBar.updateTimeText(pendingPosition);

				updateColor(position);
			}
			VideoPlayerFragment playerHost = timeBar.playerHost;
			if (playerHost != null)
			{
				// Positions below 10000 seek to the pending time, and positions at or above 10000
				// seek to 0.
				boolean useStart = position < 10000L;
				playerHost.seekStreamTo(useStart ? pendingPosition : 0L);
				timeBar.enableOnce = true;

				// Cast players keep the controls on screen. Other players get hide-on-touch and
				// the normal timeout back.
				if (!(timeBar.playerHost.player instanceof CastVideoPlayer))
				{
					PlayerView playerView = timeBar.playerView;
					if (playerView != null)
					{
						playerView.setControllerHideOnTouch(true);
						timeBar.playerView.setControllerShowTimeoutMs(timeBar.controlsTimeoutMs);
					}
				}
			}
			timeBar.positionValue = position;
			timeBar.elapsedMs = pendingPosition;
		}
	}

	@Override
	public final void onScrubStart(TimeBar mediaItem, long position)
	{
		PlayerTimeBar timeBar = this.timeBar;
		// A liveDuration of -1 only snaps the thumb to 10000. It skips the reset and leaves the
		// controls as they are.
		if (timeBar.liveDuration == -1L)
		{
			mediaItem.setPosition(10000L);
		}
		else
		{
			scrubbing = false;
			pendingPosition = 0L;
			colorState = 0;

			timeBar.accumulateLiveTime();
			updateScrubPosition(position);
			timeBar.updateTimeText(pendingPosition);

			updateColor(position);
			PlayerView playerView = timeBar.playerView;
			if (playerView != null)
			{
				playerView.showController();
				playerView.setControllerHideOnTouch(false);
				// A timeout of 0 keeps the controls on screen while the user scrubs.
				playerView.setControllerShowTimeoutMs(0);
			}
		}
	}

	public final void updateColor(long position)
	{
		PlayerTimeBar timeBar = this.timeBar;
		if (position < 10000L)
		{
			if (colorState != 2)
			{
				colorState = 2;
				timeBar.setScrubberColor(-1);
				timeBar.setPlayedColor(-1);
			}
		}
		else
		{
			if (colorState != 1)
			{
				colorState = 1;
				timeBar.setScrubberColor(-65536);
				timeBar.setPlayedColor(-65536);
			}
		}
	}

	public final void updateScrubPosition(long position)
	{
		PlayerTimeBar timeBar = this.timeBar;
		// Zero is handled separately, but it gives the same liveDuration that the formula below
		// would.
		if (position == 0L)
		{
			pendingPosition = timeBar.liveDuration;
		}
		else
		{
			long liveDuration = timeBar.liveDuration;
			if (position < 10000L)
			{
				// Example: liveDuration 60000 and position 2500 give 60000 - 15000 = 45000.
				// Position 0 gives liveDuration. A position at or above 10000 gives 0.
				pendingPosition = liveDuration - position * liveDuration / 10000L;
			}
			else
			{
				pendingPosition = 0L;
			}
		}
	}

	@Override
	public final void onScrubMove(TimeBar bar, long position)
	{
		// Marks a scrub in progress so onScrubStop stops overwriting the time text and colors.
		scrubbing = true;
		updateScrubPosition(position);
		long pending = pendingPosition;
		int zeroValue = PlayerTimeBar.ZERO_VALUE;
		timeBar.updateTimeText(pending);
		updateColor(position);
	}
}
