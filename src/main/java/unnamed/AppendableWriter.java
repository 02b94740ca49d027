/*
 * Adapts any Appendable to the Writer API. Each write or append goes straight to the target,
 * turning offset-and-count arguments into the start-and-end form Appendable expects. Close and
 * flush pass through only when the target also implements Closeable or Flushable; otherwise they
 * do nothing.
 */
package unnamed;

import java.util.Objects;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

public final class AppendableWriter extends Writer
{
	public final CharArraySequence charBuffer = new CharArraySequence();
	public final Appendable target;

	public AppendableWriter(Appendable target)
	{
		this.target = target;
	}

	@Override
	public final Writer append(CharSequence charSequence) throws IOException
	{
		this.target.append(charSequence);
		return this;
	}

	@Override
	public final Writer append(CharSequence charSequence, int charsStart, int charsEnd) throws IOException
	{
		this.target.append(charSequence, charsStart, charsEnd);
		return this;
	}

	@Override
	public final void close() throws IOException
	{
		Appendable target = this.target;

		if (target instanceof Closeable)
		{
			((Closeable)target).close();
		}
	}

	@Override
	public final void flush() throws IOException
	{
		Appendable target = this.target;

		if (target instanceof Flushable)
		{
			((Flushable)target).flush();
		}
	}

	@Override
	public final void write(char[] charsBuffer, int charsOffset, int charsCount) throws IOException
	{
		// One CharArraySequence is reused for every array write, so its contents are meaningful
		// only during this append. Clearing cachedString stops a string built from the previous
		// array from being returned.
		CharArraySequence charBuffer = this.charBuffer;
		charBuffer.chars = charsBuffer;
		charBuffer.cachedString = null;
		// Offset 2 and count 3 give the range 2 to 5, end exclusive.
		this.target.append(charBuffer, charsOffset, charsOffset + charsCount);
	}

	@Override
	public final void write(int c) throws IOException
	{
		this.target.append((char)c);
	}

	@Override
	public final void write(String cs, int off, int len) throws IOException
	{
		Objects.requireNonNull(cs);
		this.target.append(cs, off, off + len);
	}
}
