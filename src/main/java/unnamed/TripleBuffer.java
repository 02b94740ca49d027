/*
 * Groups three byte buffers created at construction; the first two share bufferSize, and the third
 * uses secondBufferSize.
 */
package unnamed;

public final class TripleBuffer
{

	public final ByteArrayBuffer first;

	public final ByteArrayBuffer second;

	public final ByteArrayBuffer third;

	public TripleBuffer(int bufferSize, int secondBufferSize)
	{
		this.first = new ByteArrayBuffer(bufferSize);
		this.second = new ByteArrayBuffer(bufferSize);
		this.third = new ByteArrayBuffer(secondBufferSize);
	}
}
