/*
 * Static pass-through helpers that hand configuration and read calls to a q83 instance unchanged
 * and return its result.
 */
package unnamed;

import java.io.IOException;

public abstract class ExtractorHelper {

	public static void configure(yads.q83 extractor, int formatInfoMaxQueueSize, yads.kc2 listener) {
		extractor.a(formatInfoMaxQueueSize, listener);
	}

	public static int read(yads.q83 extractor, yads.l30 reader, int length, boolean freedom) throws IOException {
		return extractor.a(reader, length, freedom);
	}
}
