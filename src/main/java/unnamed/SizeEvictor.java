/*
 * Keeps a cache under a byte limit. Added spans go into a set sorted by the comparator, with a
 * running byte total, and evictUntil asks the cache to remove the first span in that order until
 * the total plus the requested space fits.
 */
package unnamed;

import java.util.TreeSet;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.cache.SimpleCacheSpan;
import androidx.media3.datasource.cache.CacheSpan;

public final class SizeEvictor
{
	public final long maxBytes;
	public final TreeSet spans = new TreeSet(new IndexedComparator(17));
	public long currentBytes;

	public SizeEvictor(long maxBytes)
	{
		this.maxBytes = maxBytes;
	}

	public final void evictUntil(Cache cache, long requiredSpace)
	{
		// The loop ends once the total plus requiredSpace is at most maxBytes or no spans are
		// left. Example: limit 100, total 90, adding a 20-byte span gives 110, so the first span
		// is removed.
		while (this.currentBytes + requiredSpace > this.maxBytes && !this.spans.isEmpty())
		{
			Object object = this.spans.first();
			SimpleCache cache1 = (SimpleCache)cache;

			// Removal holds the cache's monitor.
			synchronized(cache1) { cache1.removeSpan((CacheSpan)object); }
		}
	}

	public final void addSpan(SimpleCache cache, SimpleCacheSpan span)
	{
		this.spans.add(span);
		this.currentBytes += span.length;
		this.evictUntil(cache, 0L);
	}
}
