/*
 * Declares two lifecycle calls: stop, which may throw IOException, and release.
 */
package unnamed;

import java.io.IOException;

public interface Stoppable
{
	void stop() throws IOException;

	void release();
}
