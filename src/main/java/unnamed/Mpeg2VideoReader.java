/*
 * Turns an MPEG-2 video elementary stream into samples on one TrackOutput, and createTracks must
 * run before consume or packetFinished. Each consume call forwards all bytes to the output, then
 * scans start codes: until formatSet, bytes are gathered to parse the sequence header into a
 * Format and frame duration; user data, when a reader exists, is collected and passed on; picture
 * and sequence-header codes close the previous sample and open the next with a timestamp.
 * packetFinished closes the last sample at end of input.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2VideoReader implements ElementaryStreamReader {

  /**
   * Indexed by frame rate code minus one, so codes 1 to 8 are valid; code 4 reads entry 3, 29.97
   * fps, giving 1E06 / 29.97 = 33366 µs per frame.
   */
  public static final double[] FRAME_RATES = {
    23.976023976023978d, 24d, 25d, 29.97002997002997d, 30d, 50d, 59.94005994005994d, 60d
  };

  /**
   * Partial start code prefix state handed to findStartCode on every call, so a prefix split
   * across two consume calls is still found; seek clears it.
   */
  public final boolean[] prefixFlags;
  /**
   * Gathers the sequence header and any extension as codec data; bytes are appended to it only
   * while formatSet is false.
   */
  public final NalUnitBuffer startCodeBuffer;

  public final String language;

  public final UserDataReader userDataReader;
  public final UserDataBuffer userDataBuffer;
  public final BufferSlice userDataParsable;

  public long bytesRead;
  public long pictureStartPosition;
  /**
   * Added to the previous picture's time when a picture has no PES timestamp; stays zero when the
   * frame rate code is outside 1 to 8.
   */
  public long frameDurationUs;
  public String trackId;
  public TrackOutput output;
  public boolean formatSet;

  // State that needs to be maintained for the current frame.
  public boolean pictureStarted;
  public boolean lastWasPictureStart;
  public boolean hasGopHeader;
  public long ptsUs;
  public long timeUs;

  /**
   * Constructs a new reader.
   *
   * @param userDataReader The {@link UserDataReader} for picture user data, or null if there is
   *     none.
   * @param language The language to assign to the output MPEG-2 video track.
   */
  public Mpeg2VideoReader(UserDataReader userDataReader, String language) {
    this.userDataReader = userDataReader;
    this.language = language;
    prefixFlags = new boolean[4];
    startCodeBuffer = new NalUnitBuffer();
    startCodeBuffer.data = new byte[128];
    if (userDataReader != null) {
      userDataBuffer = new UserDataBuffer(178, 0);
      userDataParsable = new BufferSlice();
    } else {
      userDataBuffer = null;
      userDataParsable = null;
    }
    ptsUs = -9223372036854775807L;
    timeUs = -9223372036854775807L;
  }

  @Override
  public void seek() {
    // Resets scanning and timing state for a new position but keeps formatSet, frameDurationUs and
    // the output, so the format is not parsed again.
    UserAgentHolder.clearFlags(prefixFlags);
    startCodeBuffer.isFilling = false;
    startCodeBuffer.length = 0;
    startCodeBuffer.temporalUnitOffset = 0;
    if (userDataBuffer != null) {
      userDataBuffer.reset();
    }
    bytesRead = 0;
    pictureStarted = false;
    ptsUs = -9223372036854775807L;
    timeUs = -9223372036854775807L;
  }

  @Override
  public void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
    idGenerator.generateNewId();
    idGenerator.generateNewIdIfNeeded();
    trackId = idGenerator.formatId;
    idGenerator.generateNewIdIfNeeded();
    // Track type 2 is requested under the generator's track id; the user data reader then takes
    // its ids from the same generator.
    output = extractorOutput.track(idGenerator.trackId, 2);
    if (userDataReader != null) {
      userDataReader.createTracks(extractorOutput, idGenerator);
    }
  }

  @Override
  public void packetStarted(int flags, long pesTimeUs) {
    ptsUs = pesTimeUs;
  }

  @Override
  public void consume(BufferSlice data) {
    Preconditions.checkNotNull(output);
    int offset = data.position;
    int limit = data.limit;
    byte[] dataArray = data.data;

    // Pass the data to the output.
    bytesRead += data.bytesLeft();
    // Every byte goes to the output before scanning; the scan only finds sample boundaries,
    // expressed as byte counts against bytesRead.
    output.sampleData(data.bytesLeft(), data);

    while (true) {
      // The returned offset can lie before offset when the prefix began in earlier data, which
      // makes lengthToStartCode negative below.
      int startCodeOffset = UserAgentHolder.findStartCode(dataArray, offset, limit, prefixFlags);
      UserDataBuffer userDataBufferForTrack = this.userDataBuffer;
      NalUnitBuffer startCodeBufferForTrack = this.startCodeBuffer;
      if (startCodeOffset == limit) {
        // We've scanned to the end of the data without finding another start code.
        if (!formatSet) {
          startCodeBufferForTrack.append(offset, dataArray, limit);
        }
        if (userDataBufferForTrack != null) {
          userDataBufferForTrack.append(offset, dataArray, limit);
        }
        return;
      }

      // We've seen the start of a start code.
      int thisStartCodeByte = data.data[startCodeOffset + 3] & 0xFF;
      int lengthToStartCode = startCodeOffset - offset;

      if (!formatSet) {
        if (lengthToStartCode > 0) {
          startCodeBufferForTrack.append(offset, dataArray, startCodeOffset);
        }
        // When the prefix began in earlier data, those prefix bytes already sit in the buffer and
        // are trimmed from its length.
        int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
        if (startCodeBufferForTrack.isFilling) {
          int length = startCodeBufferForTrack.length -= bytesAlreadyPassed;
          // A 181 code right after the header is recorded and buffering continues; any other code,
          // or any code once an extension is recorded, ends the header.
          if (startCodeBufferForTrack.temporalUnitOffset != 0 || thisStartCodeByte != 181) {
            // The sequence header is complete, so parse it.
            startCodeBufferForTrack.isFilling = false;
            String formatId = trackId;
            byte[] csd =
                Arrays.copyOf(startCodeBufferForTrack.data, startCodeBufferForTrack.length);
            int firstByte = csd[4] & 0xFF;
            int secondByte = csd[5] & 0xFF;
            int thirdByte = csd[6] & 0xFF;
            // Example: bytes 4 to 6 of 0x2D, 0x01, 0xE0 give width (45 << 4) | 0 = 720 and height
            // (1 << 8) | 224 = 480.
            int width = (firstByte << 4) | (secondByte >> 4);
            int height = ((secondByte & 0x0F) << 8) | thirdByte;
            float pixelWidthHeightRatio;
            // The high nibble of byte 7 selects the aspect case; for 720 by 480 with value 3 the
            // ratio is 480 * 16 / (9 * 720), about 1.185.
            switch ((csd[7] & 0xF0) >> 4) {
              case 2:
                pixelWidthHeightRatio = height * 4f / (3 * width);
                break;
              case 3:
                pixelWidthHeightRatio = height * 16f / (9 * width);
                break;
              case 4:
                pixelWidthHeightRatio = height * 121f / (100 * width);
                break;
              case 1:
              default:
                pixelWidthHeightRatio = 1;
                break;
            }
            SubtitleFormatBuilder builder = new SubtitleFormatBuilder();
            builder.id = formatId;
            builder.language = MimeUtil.normalize(language);
            builder.sampleMimeType = MimeUtil.normalize("video/mpeg2");
            builder.width = width;
            builder.height = height;
            builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
            builder.initializationData = Collections.singletonList(csd);
            androidx.media3.common.Format format = new androidx.media3.common.Format(builder);

            long frameDurationUs = 0L;
            int frameRateCodeMinusOne = (csd[7] & 0x0F) - 1;
            if (frameRateCodeMinusOne >= 0 && frameRateCodeMinusOne < FRAME_RATES.length) {
              double frameRate = FRAME_RATES[frameRateCodeMinusOne];
              // The extension bytes are read at the recorded extension offset plus 9; with N = 1
              // and D = 0 the rate is multiplied by 2, so 30 becomes 60 fps.
              int cycleIndex = startCodeBuffer.temporalUnitOffset + 9;
              int frameRateExtensionN = (csd[cycleIndex] & 0x60) >> 5;
              int frameRateExtensionD = csd[cycleIndex] & 0x1F;
              if (frameRateExtensionN != frameRateExtensionD) {
                frameRate *= (frameRateExtensionN + 1) / (double) (frameRateExtensionD + 1);
              }
              frameDurationUs = (long) (1E06 / frameRate);
            }
            Pair<androidx.media3.common.Format, Long> result = Pair.create(format, frameDurationUs);

            output.format(result.first);
            this.frameDurationUs = result.second;

            formatSet = true;
          } else {
            // Remember where the sequence extension starts.
            startCodeBufferForTrack.temporalUnitOffset = length;
            // Three bytes of START_CODE are appended because scanning resumes three bytes past
            // each start code, keeping the buffered header contiguous.
            startCodeBufferForTrack.append(0, NalUnitBuffer.START_CODE, 3);
          }
        } else {
          if (thisStartCodeByte == 179) {
            startCodeBufferForTrack.isFilling = true;
          }
          startCodeBufferForTrack.append(0, NalUnitBuffer.START_CODE, 3);
        }
      }

      // Complete any user data in the buffer, and then start a new one.
      if (userDataBufferForTrack != null) {
        int bytesToStartCode = 0;
        if (lengthToStartCode > 0) {
          userDataBufferForTrack.append(offset, dataArray, startCodeOffset);
        } else {
          bytesToStartCode = -lengthToStartCode;
        }
        if (userDataBufferForTrack.tryComplete(bytesToStartCode)) {
          // Unescape the user data and pass it to the user data reader.
          int unescapedLength =
              UserAgentHolder.unescapeLength(userDataBufferForTrack.length, userDataBufferForTrack.data);
          String userDataString = ByteConstants.MIME_TYPE;
          byte[] userDataBytes = userDataBufferForTrack.data;
          userDataParsable.assign(unescapedLength, userDataBytes);
          userDataReader.consume(timeUs, userDataParsable);
        }
        if (thisStartCodeByte == 178) {
          // Only start new user data if the start code prefix ends in 01.
          if (data.data[startCodeOffset + 2] == 1) {
            userDataBufferForTrack.onStartCode(thisStartCodeByte);
          }
        }
      }
      switch (thisStartCodeByte) {
        case 0:
        case 179:
          // Bytes from the start code to the end of this chunk already went to the output and
          // belong to the next sample, so they are excluded from size.
          int bytesWrittenPastPosition = limit - startCodeOffset;
          // A sample is written only when the previous code was a picture start, the format is
          // known and a timestamp exists; flag 1 marks a GOP header inside it.
          if (lastWasPictureStart && formatSet) {
            if (timeUs != -9223372036854775807L) {
              int flags = hasGopHeader ? 1 : 0;
              int size = (int) (bytesRead - pictureStartPosition) - bytesWrittenPastPosition;
              output.sampleMetadata(timeUs, flags, size, bytesWrittenPastPosition, null);
            }
          }
          // A picture right after a sequence header joins that header's sample: for 179 then 0,
          // the sample opens at 179 and is only closed by the next code after the picture.
          if (!pictureStarted || lastWasPictureStart) {
            pictureStartPosition = bytesRead - bytesWrittenPastPosition;
            // Example: no pending PES time, previous timeUs 1000000 and frame duration 40000 give
            // 1040000; with neither known the time stays unset.
            long ptsUs = this.ptsUs != -9223372036854775807L
                ? this.ptsUs
                : timeUs != -9223372036854775807L ? timeUs + frameDurationUs : -9223372036854775807L;
            timeUs = ptsUs;
            // ptsUs has been used to update timeUs, so it is cleared.
            this.ptsUs = -9223372036854775807L;
            hasGopHeader = false;
            pictureStarted = true;
          }
          lastWasPictureStart = thisStartCodeByte == 0;
          break;
        case 184:
          hasGopHeader = true;
          break;
        default:
          break;
      }

      offset = startCodeOffset + 3;
    }
  }

  @Override
  public void packetFinished(boolean isEndOfInput) {
    Preconditions.checkNotNull(output);
    // At end of input the open sample runs to the last byte read with nothing trailing; otherwise
    // nothing is written here.
    if (isEndOfInput) {
      int flags = hasGopHeader ? 1 : 0;
      int size = (int) (bytesRead - pictureStartPosition);
      output.sampleMetadata(timeUs, flags, size, 0, null);
    }
  }
}
