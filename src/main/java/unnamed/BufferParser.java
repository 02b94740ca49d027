/*
 * Turns a raw metadata payload into a MetadataList, choosing the format by the kind fixed at
 * construction. Kind 0 walks a bit-packed section whose first byte must be 116 and adds one
 * AppInfoEntry for each loop whose descriptors supply both a URL base and a URL path. Any other
 * kind reads a single MessageEntry through readEntry. Kind 0 returns null when the table id
 * differs or when no loop yields a complete URL.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class BufferParser extends Logger2
{
	public final int kind;

	public BufferParser(int kind)
	{
		this.kind = kind;
	}

	/**
	 * Reads two strings and two longs in that order, then copies every byte from the current
	 * position up to the limit as the trailing payload. The getClass calls throw
	 * NullPointerException if either string comes back null.
	 */
	public static MessageEntry readEntry(BufferSlice buffer)
	{
		String platform = buffer.readString();
		platform.getClass();
		String filename = buffer.readString();
		filename.getClass();
		long fileSize = buffer.readLong();
		long checksum = buffer.readLong();
		byte[] vorbisComments = Arrays.copyOfRange(buffer.data, buffer.position, buffer.limit);
		return new MessageEntry(platform, filename, fileSize, checksum, vorbisComments);
	}

	@Override
	public final MetadataList parseMetadata(DecoderInput input, ByteBuffer data)
	{
		switch (kind)
		{
			case 0:
			{
				byte tableId = data.get();
				MetadataList result = null;
				if (tableId == 116)
				{
					// array() requires an array-backed buffer and throws otherwise.
					byte[] dataBuffer = data.array();
					int limit = data.limit();
					BitReader reader = new BitReader(dataBuffer, limit, 1, (byte) 0);
					reader.advanceBitsMode(12);
					int length = reader.readNBits(12);
					// The 12-bit length counts the bytes after the length field, and subtracting 4
					// keeps the section's last four bytes out of the entry loop. For example, byte
					// position 3 after the length and a length of 40 give a sectionEnd of 39.
					int sectionEnd = reader.getAlignedBytePosition() + length - 4;
					reader.advanceBitsMode(44);
					// Skips a variable-length block whose byte count is given by the next 12-bit
					// field.
					reader.skipAlignedBytes(reader.readNBits(12));
					reader.advanceBitsMode(16);
					ArrayList entries = new ArrayList<>();
					while (reader.getAlignedBytePosition() < sectionEnd)
					{
						reader.advanceBitsMode(48);
						int index = reader.readNBits(8);
						reader.advanceBitsMode(4);
						int loopLength = reader.readNBits(12);
						int loopEnd = reader.getAlignedBytePosition() + loopLength;
						String urlBase = null;
						String urlPath = null;
						// Each descriptor is a tag byte, a length byte and that many bytes. tagEnd
						// lets the seek below skip any unread remainder, so descriptors with
						// unknown tags are passed over.
						while (reader.getAlignedBytePosition() < loopEnd)
						{
							int tag = reader.readNBits(8);
							int tagLength = reader.readNBits(8);
							int tagEnd = reader.getAlignedBytePosition() + tagLength;
							if (tag == 2)
							{
								int protocol = reader.readNBits(16);
								reader.advanceBitsMode(8);
								// Only protocol 3 supplies a URL base. Each pass overwrites
								// urlBase, so the last base read wins, and the extension entries
								// after it are skipped by their length bytes.
								if (protocol == 3)
								{
									while (reader.getAlignedBytePosition() < tagEnd)
									{
										int urlLength = reader.readNBits(8);
										Charset charset = StandardCharsets.US_ASCII;
										byte[] urlBytes = new byte[urlLength];
										reader.readAlignedBytes(urlLength, urlBytes);
										urlBase = new String(urlBytes, charset);
										int extensionCount = reader.readNBits(8);
										for (int i = 0; i < extensionCount; i++)
										{
											reader.skipAlignedBytes(reader.readNBits(8));
										}
									}
								}
							}
							else if (tag == 21)
							{
								Charset charset = StandardCharsets.US_ASCII;
								byte[] pathBytes = new byte[tagLength];
								reader.readAlignedBytes(tagLength, pathBytes);
								urlPath = new String(pathBytes, charset);
							}
							reader.seekToBitChecked(tagEnd * 8);
						}
						// Seeking to loopEnd keeps the outer loop aligned even when the
						// descriptors do not end exactly at the declared loop length.
						reader.seekToBitChecked(loopEnd * 8);
						// A loop adds an entry only when both tag 2 and tag 21 supplied a string,
						// because both values start over as null for each loop.
						if (urlBase != null && urlPath != null)
						{
							String url = urlBase.concat(urlPath);
							entries.add(new AppInfoEntry(index, url));
						}
					}
					if (!entries.isEmpty())
					{
						result = new MetadataList(entries);
					}
				}
				return result;
			}

			default:
			{
				BufferSlice slice = new BufferSlice(data.array(), data.limit());
				MetadataEntry[] entry = {readEntry(slice)};
				MetadataList result = new MetadataList(entry);
				return result;
			}
		}
	}
}
