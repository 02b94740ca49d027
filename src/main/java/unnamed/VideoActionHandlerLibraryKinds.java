package unnamed;

// library-copy kinds of VideoActionHandler, moved out of the build; nothing in the program constructs them.

/**
 * The player-event kinds of VideoActionHandler (media3 listener events and the Yandex ads SDK
 * callback the shrinker merged into it): each hands the boolean given at creation to the listener.
 */
public final class VideoActionHandlerLibraryKinds implements Consumer2, ErrorCallback2, yads.ng1
{
	public final int     actionType;
	public final boolean value;

	public VideoActionHandlerLibraryKinds(final boolean b, final int actionType)
	{
		this.actionType = actionType;
		this.value = b;
	}

	@Override
	public final void accept(final Object o)
	{
		switch (this.actionType)
		{
			default:
			{
				final boolean value = this.value;
				final PlayerHolder playerHolder = (PlayerHolder)o;
				playerHolder.onFlagChanged(value);
				break;
			}
			case 5:
			{
				final boolean value2 = this.value;
				final PlayerHolder playerHolder2 = (PlayerHolder)o;
				playerHolder2.onSettingChanged(value2);
				break;
			}
			case 4:
			{
				final boolean value3 = this.value;
				final PlayerHolder playerHolder3 = (PlayerHolder)o;
				playerHolder3.onOptionChanged(value3);
				break;
			}
		}
	}

	@Override
	public final void invoke(final Object o)
	{
		switch (this.actionType)
		{
			default:
			{
				yads.xn0.a(this.value, (yads.nf2)o);
				break;
			}
			case 0:
			{
				final boolean value2 = this.value;
				final PairSink pairSink2 = (PairSink)o;
				pairSink2.onIsPlayingChanged(value2);
				break;
			}
			case 2:
			{
				final boolean value = this.value;
				final PairSink pairSink = (PairSink)o;
				pairSink.onEnabledChanged(value);
				break;
			}
			case 3:
			{
				final boolean value3 = this.value;
				final PairSink pairSink3 = (PairSink)o;
				pairSink3.onSkipSilenceEnabledChanged(value3);
				break;
			}
		}
	}
}
