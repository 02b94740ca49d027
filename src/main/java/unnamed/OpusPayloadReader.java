/*
 * Reads Ogg Opus stream packets. parseHeaders tells packets apart by their 8-byte signatures: the
 * head packet builds the audio format once, and the tags packet merges its comments into that
 * format's metadata only the first time it is seen. getDurationUs turns a packet's Opus duration
 * into a sample count at the stream sample rate. resetState clears the tags flag only when header
 * data is reset, so comments are parsed again after such a reset.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusPayloadReader extends StreamReader {

    public static final byte[] HEAD_SIGNATURE = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};
    public static final byte[] TAGS_SIGNATURE = {'O', 'p', 'u', 's', 'T', 'a', 'g', 's'};

    public boolean commentsParsed;

    /**
     * Peeks without consuming: the position is restored after the read, so the caller still sees
     * the whole packet. Fewer bytes left than the prefix length means no match.
     */
    public static boolean matchesPrefix(BufferSlice packet, byte[] prefix) {
        if (packet.bytesLeft() < prefix.length) {
            return false;
        }
        int position = packet.position;
        byte[] data = new byte[prefix.length];
        packet.readBytes(0, data, prefix.length);
        packet.setPosition(position);
        return Arrays.equals(data, prefix);
    }

    @Override
    public final void resetState(boolean headerData) {
        super.resetState(headerData);
        if (headerData) {
            commentsParsed = false;
        }
    }

    @Override
    public final long getDurationUs(BufferSlice packet) {
        byte[] packetBuffer = packet.data;
        long packets = OpusUtil.getPacketDurationUs(packetBuffer[0], packetBuffer.length > 1 ? packetBuffer[1] : (byte) 0);
        // Scales microseconds to samples: a 20000 µs packet at 48000 Hz gives 20000 * 48000 /
        // 1000000 = 960.
        return packets * this.sampleRate / 1000000;
    }

    @Override
    public final boolean parseHeaders(BufferSlice packet, long position, DataSourceContextHolder setupData) throws ParserException {
        if (!matchesPrefix(packet, HEAD_SIGNATURE)) {
            if (matchesPrefix(packet, TAGS_SIGNATURE)) {
                Preconditions.checkNotNull((androidx.media3.common.Format) setupData.format);
                // Repeated tags packets are accepted without touching the format again.
                if (commentsParsed) {
                    return true;
                }
                commentsParsed = true;
                // Skips the signature so the comment reader starts at the comment data.
                packet.skipBytes(8);
                ParsableNavigableMap tagMap = Assertions.readCommentHeader(packet, false, false);
                VorbisComment vorbisComment = Assertions.parseComments(ImmutableList2.copyOf(tagMap.comments));
                // Without parsable comments the format stays as it is.
                if (vorbisComment == null) {
                    return true;
                }
                SubtitleFormatBuilder format = ((androidx.media3.common.Format) setupData.format).a();
                format.metadata = vorbisComment.mergeWith(((androidx.media3.common.Format) setupData.format).l);
                setupData.format = new androidx.media3.common.Format(format);
                return true;
            }
            Preconditions.checkNotNull((androidx.media3.common.Format) setupData.format);
            // Any packet that is neither the head nor the tags packet returns false.
            return false;
        }
        byte[] headerBytes = Arrays.copyOf(packet.data, packet.limit);
        // Byte 9 of the head packet is read as an unsigned channel count.
        int channels = headerBytes[9] & 0xFF;

        ArrayList initializationData = OpusUtil.buildInitializationData(headerBytes);
        // An existing format is kept, so a repeated head packet does not replace it; new formats
        // always use a 48000 Hz sample rate.
        if (setupData.format == null) {
            SubtitleFormatBuilder builder = new SubtitleFormatBuilder();
            builder.containerMimeType = MimeUtil.normalizeMimeType("audio/ogg");
            builder.sampleMimeType = MimeUtil.normalizeMimeType("audio/opus");
            builder.channelCount = channels;
            builder.sampleRate = 48000;
            builder.initializationData = initializationData;
            setupData.format = new androidx.media3.common.Format(builder);
        }

        return true;
    }

    public OpusPayloadReader(int i) {
        super(i);
    }
}
