/*
 * Holds a message's integer settings and an optional version message, and answers the
 * generated-message runtime's requests through dynamicMethod. One default instance is registered
 * with GeneratedMessage2 when the class initializes, and a single parser is created lazily and
 * then shared.
 */
package unnamed;

public final class ProtoConfigMessage2 extends GeneratedMessage2 {

	public static final int ITEM_TYPE_1 = 1;
	private int minLimit;

	public static final int ITEM_TYPE_2 = 2;
	private int maxLimit;

	public static final int ITEM_TYPE_3 = 3;

	public static final int ITEM_TYPE_4 = 4;

	public static final int ITEM_TYPE_5 = 5;
	private int offset;

	public static final int ITEM_TYPE_6 = 6;
	private int threshold;

	public static final int ITEM_TYPE_7 = 7;
	private int interval;

	public static final int ITEM_TYPE_8 = 8;
	private int timeout;

	public static final int ITEM_TYPE_9 = 9;
	private int quality;

	public static final int ITEM_TYPE_10 = 10;
	private int duration;

	public static final int ITEM_TYPE_11 = 11;
	private int mode;

	private int retries;

	private VersionMessage version;

	private int bitField;

	/**
	 * Volatile so that a parser published by one thread under the class lock is seen fully built
	 * by threads that read it without the lock.
	 */
	private static volatile MessageParser parser;
	private static final ProtoConfigMessage2 DEFAULT_INSTANCE = new ProtoConfigMessage2();

	static {
		GeneratedMessage2.registerDefault(ProtoConfigMessage2.class, DEFAULT_INSTANCE);
	}

	/**
	 * minLimit and maxLimit start at 1000, not 0; every other int field keeps the Java default of
	 * 0.
	 */
	public ProtoConfigMessage2() {
		this.minLimit = 1000;
		this.maxLimit = 1000;
	}

	@Override
	public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
		// Each mapped index returns a different object: a new instance, the shared parser, a byte
		// 1, the field layout, the default instance or a builder around it.
		switch (MethodIds.toIndex(i)) {
			case 3:
				return new ProtoConfigMessage2();
			case 6:
				// Double-checked locking: the field is read again inside the lock, so two threads
				// racing here still end up with a single LazyMessageParser.
				MessageParser defaultPaserType = parser;
				if (defaultPaserType == null) {
					synchronized (ProtoConfigMessage2.class) {
						defaultPaserType = parser;
						if (defaultPaserType == null) {
							defaultPaserType = new LazyMessageParser();
							parser = defaultPaserType;
						}
					}
				}
				return defaultPaserType;
			case 0:
				return (byte) 1;
			case 2:
				Object[] objects = new Object[14];
				objects[0] = "";
				objects[1] = "";
				objects[2] = ValueVerifier.DEFAULT;
				objects[3] = "";
				objects[4] = ValueVerifier.DEFAULT;
				objects[5] = "";
				objects[6] = "";
				objects[7] = "";
				objects[8] = "";
				objects[9] = "";
				objects[10] = "";
				objects[11] = "";
				objects[12] = "";
				objects[13] = "";
				return new ProtoMessageLayout(DEFAULT_INSTANCE, "", objects);
			case 5:
				return DEFAULT_INSTANCE;
			case 4:
				return new GeneratedMessageBuilder(DEFAULT_INSTANCE);
		}
		// Any index without a case ends up here, and throw null raises a NullPointerException.
		throw null;
	}
}
