/*
 * Loads a whole data request into memory: load opens the source, reads into a growing buffer until
 * end of input, keeps an exact-size copy in loadedData, and closes the source in every case.
 * cancelLoad may run on another thread; the volatile flag stops the loop after the current read
 * and leaves loadedData unset.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class ByteArrayLoader extends LoadableChunk
{
	public byte[]  loadedData;
	public byte[]  buffer = new byte[0];
	public volatile boolean cancelled;

	@Override
	public final void load() throws ParserException, DataSourceException, CacheDataSink.CacheDataSinkException, InterruptedIOException, UnsupportedEncodingException
	{
		try
		{
			this.dataSource.open(this.dataRequest);
			int read = 0;
			int total = 0;
			// Read in 16 KiB steps, growing the buffer, until end of input or cancellation
			while (read != -1 && !this.cancelled)
			{
				final byte[] buffer = this.buffer;
				// Keeps room for a full 16384-byte read at offset total; e.g. total 20000 with a
				// 32768-byte buffer grows it to 49152.
				if (buffer.length < total + 16384)
				{
					this.buffer = Arrays.copyOf(buffer, buffer.length + 16384);
				}
				read = this.dataSource.read(this.buffer, total, 16384);
				if (read != -1)
				{
					total += read;
				}
			}
			if (!this.cancelled)
			{
				// Trims spare capacity so the result length equals the bytes read.
				this.loadedData = Arrays.copyOf(this.buffer, total);
			}
		}
		finally
		{
			ProxyFactory.closeQuietly(this.dataSource);
		}
	}

	@Override
	public final void cancelLoad()
	{
		this.cancelled = true;
	}

	public ByteArrayLoader(final DataSource4 dataSource4, final DataRequest dataRequest, final int n, final androidx.media3.common.Format b, final int n2, final Object o, final long n3, final long n4)
	{
		super(dataSource4, dataRequest, n, b, n2, o, n3, n4);
	}
}
