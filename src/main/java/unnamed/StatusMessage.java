/*
 * A generated message with a single int status field; the static block creates and registers the
 * shared default instance, and dispatch answers framework requests by ordinal with the parser,
 * builder, layout, a new instance or the default.
 */
package unnamed;

public final class StatusMessage extends GeneratedMessage2
{
	private static final StatusMessage DEFAULT_INSTANCE;
	private static volatile MessageParser                      PARSER;

	private int status;

	public static StatusMessageBuilder newBuilder()
	{
		return (StatusMessageBuilder)StatusMessage.DEFAULT_INSTANCE.createBuilder();
	}

	public static StatusMessage getDefaultInstance()
	{
		return StatusMessage.DEFAULT_INSTANCE;
	}

	public static void setStatus(final StatusMessage message, final int value)
	{
		message.status = value;
	}

	@Override
	public final Object dispatch(final int n, final GeneratedMessage2 obj)
	{
		switch (JsonBuilder.ordinalOf(n))
		{
			default:
			{
				throw null;
			}
			case 0:
			{
				return (byte)1;
			}
			case 6:
			{
				final MessageParser parser = StatusMessage.PARSER;
				// Double-checked lazy creation: the volatile field is read again under the class
				// lock, so only one parser is ever stored.
				if (parser == null)
				{
					synchronized (StatusMessage.class)
					{
						final MessageParser parser2 = StatusMessage.PARSER;
						MessageParser parser3;
						if ((parser3 = parser2) == null)
						{
							parser3 = new LazyMessageParser();
							StatusMessage.PARSER = parser3;
						}
						return parser3;
					}
				}
				return parser;
			}
			case 5:
			{
				return StatusMessage.DEFAULT_INSTANCE;
			}
			case 2:
			{
				// Builds the message layout description from the default instance.
				return new ProtoMessageLayout(StatusMessage.DEFAULT_INSTANCE, "", new Object[]{ "" });
			}
			case 3:
			{
				return new StatusMessage();
			}
			case 4:
			{
				return new StatusMessageBuilder(StatusMessage.DEFAULT_INSTANCE);
			}
		}
	}

	public final int getStatus()
	{
		return this.status;
	}

	/**
	 * Runs at class initialisation, before any static method executes, so newBuilder and
	 * getDefaultInstance never see a null default.
	 */
	static
	{
		DEFAULT_INSTANCE = new StatusMessage();
		GeneratedMessage2.registerDefaultInstance(StatusMessage.class, StatusMessage.DEFAULT_INSTANCE);
	}
}
