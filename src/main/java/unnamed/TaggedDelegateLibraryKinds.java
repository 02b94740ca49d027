/*
 * Holds a kind number and an untyped target, and most methods cast target to the one type they
 * need, so a method only works on an instance whose target holds that type. Most of the code reads
 * Matroska: parseIntegerElement stores integer element values on the reader and its current track
 * or rejects unsupported values, while parseBlock reads binary elements and splits block payloads
 * into laced frames that it writes and commits as samples. decodeWebvtt walks the boxes in a byte
 * range and emits one caption per cue box. The other methods forward to the target, and the
 * constructors choose the kind and the target.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.datastore.core.CorruptionException;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker.PlaylistStuckException;
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException;
import androidx.preference.Preference;
import com.google.android.gms.internal.ads.zzapv;
import com.vk.sdk.api.model.VKApiModel;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import org.caldalia.vkvideoapp.videoplayer.PlayerTimeBar;
import org.caldalia.vkvideoapp.videoplayer.models.PlayerDataModel;
import org.caldalia.vkvideoapp.videoplayer.models.QualityModel;

/**
 * library-copy kinds of TaggedDelegate, moved out of the build; nothing in the program constructs
 * them. Media3 Matroska/WebVTT parsing, loader callbacks, ads signals and notifier, datastore
 * corruption handler, mediarouter control categories, VK SDK model parsing, service locator and
 * cache-file suppliers (the three constructors for kinds 28, 22 and 7 included).
 */
public class TaggedDelegateLibraryKinds {
    /**
     * Chooses the branch in getMessage: 21 gives a service delegate, and any other value wraps an
     * application. The constructors set it to 28, 7 or the value they are given.
     */
    public int kind;
    /**
     * Its runtime type must match the cast in whichever method is called. For example, parseBlock
     * needs a MatroskaReader and getCacheFile needs a File, so a mismatch fails with
     * ClassCastException.
     */
    public Object target;

    /**
     * Hands the response unchanged to the ResponseListener held in target.
     */
    public void onResponse(final zzapv zzapv) {
        ((ResponseListener)this.target).handle(zzapv);
    }
    
    /**
     * Target must be a HandlerImpl seen as an ExceptionHandler. The third constructor sets exactly
     * this pairing.
     */
    public Object handleCorruption(final CorruptionException ex) {
        return ((HandlerImpl)((ExceptionHandler)this.target)).invoke(ex);
    }
    
    /**
     * Does nothing; a cancelled load neither reports nor changes state.
     */
    public void onLoadCanceled(final Stoppable stoppable, final long n, final long n2, final boolean b) {
    }
    
    /**
     * Target must be the Class of a VKApiModel subtype. It prefers a constructor that takes a
     * JSONObject. If looking it up or calling it throws anything, it falls back to the no-arg
     * constructor and then parse.
     */
    public Object parseModel(final JSONObject jsonObject) throws IllegalAccessException, InstantiationException, JSONException {
        final Class clazz = (Class)this.target;
        try {
            // An exception thrown inside the model's own JSON constructor also sends control to
            // the fallback, so parsing may run a second time through parse.
            return (VKApiModel)clazz.getConstructor(JSONObject.class).newInstance(jsonObject);
        }
        catch (Exception ex) {
            // IllegalAccessException and InstantiationException from the fallback are not caught
            // here and reach the caller.
            return ((VKApiModel)clazz.newInstance()).parse(jsonObject);
        }
    }
    
    /**
     * n is the element ID and n2 its payload size in bytes. Block IDs keep a resumable state in
     * matroskaReader.parseState: 0 reads the track number, 1 reads the lacing header, 2 writes the
     * frames. Steps already done are skipped when the call repeats.
     */
    public void parseBlock(final int n, final int n2, final MediaInput extractorInput) throws ParserException {
        // The reader's scratch, buffer, varint reader and track table are cached in locals. All
        // writes still go back to matroskaReader fields, so state survives between calls.
        final MatroskaReader matroskaReader = (MatroskaReader)this.target;
        final VarintDecoder varintReader = matroskaReader.varintReader;
        final SparseArray tracks = matroskaReader.Tracks;
        final BufferSlice scratch = matroskaReader.scratch;
        final BufferSlice buffer = matroskaReader.buffer;
        // The two block IDs go to the sample path below. Every other ID is matched against a chain
        // of fixed IDs. An unmatched ID throws unless it is 165, which is handled only while
        // samples are being written.
        if (n != 161 && n != 163) {
            if (n != 165) {
                if (n != 16877) {
                    if (n != 16981) {
                        if (n != 18402) {
                            if (n != 21419) {
                                if (n != 25506) {
                                    if (n == 30322) {
                                        // Each track-level ID first calls ensureTrackEntry so that
                                        // currentTrack exists before a field is assigned on it.
                                        matroskaReader.ensureTrackEntry(n);
                                        final byte[] extraData = new byte[n2];
                                        matroskaReader.currentTrack.extraData = extraData;
                                        extractorInput.readFully(extraData, 0, n2);
                                        return;
                                    }
                                    // Any binary ID outside the handled set is rejected as a
                                    // malformed container.
                                    throw ParserException.createForMalformedContainer("Unexpected id: " + n, null);
                                }
                                else {
                                    matroskaReader.ensureTrackEntry(n);
                                    final byte[] codecPrivate = new byte[n2];
                                    matroskaReader.currentTrack.codecPrivate = codecPrivate;
                                    extractorInput.readFully(codecPrivate, 0, n2);
                                }
                            }
                            else {
                                // The value is big-endian and right-aligned in four zeroed bytes.
                                // With n2 = 2 and bytes 0x12 0x34, scratch holds 00 00 12 34,
                                // giving 4660. An n2 above 4 makes the offset negative.
                                Arrays.fill(scratch.bytes, (byte)0);
                                extractorInput.readFully(scratch.bytes, 4 - n2, n2);
                                scratch.setPosition(0);
                                matroskaReader.headerValue = (int)scratch.readUnsignedInt();
                            }
                        }
                        else {
                            // The bytes are read before ensureTrackEntry here, unlike the
                            // neighbouring branches. They are wrapped in an EncryptionData with
                            // fixed leading arguments 1, 0, 0.
                            final byte[] ab = new byte[n2];
                            extractorInput.readFully(ab, 0, n2);
                            matroskaReader.ensureTrackEntry(n);
                            matroskaReader.currentTrack.drmInitData = new EncryptionData(1, 0, 0, ab);
                        }
                    }
                    else {
                        matroskaReader.ensureTrackEntry(n);
                        final byte[] contentCompSettings = new byte[n2];
                        matroskaReader.currentTrack.contentCompSettings = contentCompSettings;
                        extractorInput.readFully(contentCompSettings, 0, n2);
                    }
                }
                else {
                    matroskaReader.ensureTrackEntry(n);
                    final TrackEntry currentTrack = matroskaReader.currentTrack;
                    final int fourcc = currentTrack.fourcc;
                    // The key ID is kept only for the two fourcc values checked here. For any
                    // other fourcc the payload is skipped, so the input still advances by n2.
                    if (fourcc == 1685485123 || fourcc == 1685480259) {
                        final byte[] encryptionKeyId = new byte[n2];
                        currentTrack.encryptionKeyId = encryptionKeyId;
                        extractorInput.readFully(encryptionKeyId, 0, n2);
                    }
                    else {
                        extractorInput.skipFully(n2);
                    }
                }
            }
            else if (matroskaReader.parseState == 2) {
                // The block-addition payload is read only for addition ID 4 on a track whose codec
                // ID is "V_VP9". All other additions are skipped.
                final TrackEntry trackEntry = (TrackEntry)tracks.get(matroskaReader.trackNumber);
                final int blockAddId = matroskaReader.blockAddId;
                final BufferSlice blockAddData = matroskaReader.blockAddData;
                if (blockAddId == 4 && "V_VP9".equals(trackEntry.codecId)) {
                    // reset(n2) sizes the slice so the whole payload fits before readFully fills
                    // it.
                    blockAddData.reset(n2);
                    extractorInput.readFully(blockAddData.bytes, 0, n2);
                }
                else {
                    extractorInput.skipFully(n2);
                }
            }
            return;
        }
        // The track number is a varint of at most 8 bytes. Its length is saved because every
        // frame-size calculation later subtracts it from n2.
        if (matroskaReader.parseState == 0) {
            matroskaReader.trackNumber = (int)varintReader.read(extractorInput, false, true, 8);
            matroskaReader.varintLength = varintReader.length;
            // Clears the block time with the same long constant that decodeWebvtt passes as its
            // caption times.
            matroskaReader.blockTimeUs = -9223372036854775807L;
            matroskaReader.parseState = 1;
            // Empties buffer so that ensureBytes counts the header from offset 0. After that,
            // bytes 0–1 are the timecode, byte 2 the flags and byte 3 the laced frame count.
            buffer.reset(0);
        }
        final TrackEntry trackEntry2 = (TrackEntry)tracks.get(matroskaReader.trackNumber);
        // A block for an unknown track is skipped without being parsed. The varint was already
        // consumed, so only n2 minus its length remains, and the state returns to 0 for the next
        // block.
        if (trackEntry2 == null) {
            extractorInput.skipFully(n2 - matroskaReader.varintLength);
            matroskaReader.parseState = 0;
            return;
        }
        // Fails with NullPointerException if the track has no output holder, before any sample
        // work begins.
        trackEntry2.outputHolder.getClass();
        if (matroskaReader.parseState == 1) {
            matroskaReader.ensureBytes(extractorInput, 3);
            // Lacing type is stored in bits 1-2 of the block flags byte.
            final int lacing = (buffer.bytes[2] & 0x6) >> 1;
            // With no lacing there is one frame: n2 minus the varint and the 3-byte header. For
            // example, n2 = 500 with a 1-byte varint gives 496.
            if (lacing == 0) {
                matroskaReader.frameCount = 1;
                int[] frameSizes = matroskaReader.frameSizes;
                if (frameSizes == null) {
                    frameSizes = new int[1];
                }
                else if (frameSizes.length < 1) {
                    // When frameSizes is too small it grows to at least double its length, so
                    // repeated blocks seldom reallocate. The old contents are not copied.
                    frameSizes = new int[Math.max(frameSizes.length * 2, 1)];
                }
                matroskaReader.frameSizes = frameSizes;
                frameSizes[0] = n2 - matroskaReader.varintLength - 3;
            }
            else {
                matroskaReader.ensureBytes(extractorInput, 4);
                // Byte 3 stores the frame count minus one, so 0 means 1 frame and 255 means 256.
                final int frameCount = (buffer.bytes[3] & 0xFF) + 1;
                matroskaReader.frameCount = frameCount;
                int[] frameSizes = matroskaReader.frameSizes;
                if (frameSizes == null) {
                    frameSizes = new int[frameCount];
                }
                else if (frameSizes.length < frameCount) {
                    frameSizes = new int[Math.max(frameSizes.length * 2, frameCount)];
                }
                matroskaReader.frameSizes = frameSizes;
                if (lacing == 2) {
                    // Fixed-size lacing: all frames share the remaining size.
                    final int count = matroskaReader.frameCount;
                    // The remainder is divided evenly with integer division. With n2 = 1000,
                    // varintLength 1 and 4 frames, (1000 − 1 − 4) / 4 = 248, and any leftover
                    // bytes are dropped.
                    Arrays.fill(frameSizes, 0, count, (n2 - matroskaReader.varintLength - 4) / count);
                }
                else if (lacing == 1) {
                    // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                    int totalSize = 0;
                    int headerSize = 4;
                    // Only the first frameCount − 1 sizes are coded; the last is whatever remains
                    // of the block.
                    for (int i = 0; i < matroskaReader.frameCount - 1; ++i) {
                        matroskaReader.frameSizes[i] = 0;
                        int byteValue;
                        do {
                            final int nextPosition = headerSize + 1;
                            matroskaReader.ensureBytes(extractorInput, nextPosition);
                            // For example, the bytes 255, 10 add up to 265 and move headerSize
                            // forward by two.
                            byteValue = buffer.bytes[headerSize] & 0xFF;
                            matroskaReader.frameSizes[i] += byteValue;
                            headerSize = nextPosition;
                        } while (byteValue == 255);
                        totalSize += matroskaReader.frameSizes[i];
                    }
                    // The last frame takes the rest. For example, n2 = 1000, varintLength 1,
                    // headerSize 6 and coded sizes totalling 600 leave 393.
                    matroskaReader.frameSizes[matroskaReader.frameCount - 1] = n2 - matroskaReader.varintLength - headerSize - totalSize;
                }
                else {
                    if (lacing != 3) {
                        throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                    }
                    // EBML lacing: first size is a varint, the rest are signed varint deltas.
                    int totalSize = 0;
                    int headerSize = 4;
                    for (int i = 0; i < matroskaReader.frameCount - 1; ++i) {
                        matroskaReader.frameSizes[i] = 0;
                        int readPosition = headerSize + 1;
                        matroskaReader.ensureBytes(extractorInput, readPosition);
                        // A zero first byte has no length-marker bit, so the varint's length
                        // cannot be found.
                        if (buffer.bytes[headerSize] == 0) {
                            throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
                        }
                        long readValue = 0L;
                        int endPosition = readPosition;
                        for (int k = 0; k < 8; ++k) {
                            // The position k of the first set bit from the top gives the varint
                            // length, k + 1 bytes. For example, 0x81 has k = 0, a length of 1 and
                            // the value 1.
                            final int lengthMask = 1 << 7 - k;
                            if ((buffer.bytes[headerSize] & lengthMask) != 0) {
                                endPosition = readPosition + k;
                                matroskaReader.ensureBytes(extractorInput, endPosition);
                                readValue = buffer.bytes[headerSize] & 0xFF & ~lengthMask;
                                for (; readPosition < endPosition; ++readPosition) {
                                    readValue = readValue << 8 | buffer.bytes[readPosition] & 0xFF;
                                }
                                if (i > 0) {
                                    // Values after the first are signed deltas stored with a bias.
                                    // For a 1-byte varint the bias is 2⁶ − 1 = 63, so 0xBF (63)
                                    // means a delta of 0, and 0x80 (0) means −63.
                                    readValue -= (1L << k * 7 + 6) - 1L;
                                }
                                break;
                            }
                        }
                        // The value is range-checked before the narrowing cast to int so that an
                        // oversized size cannot wrap.
                        if (readValue < -2147483648L || readValue > 2147483647L) {
                            throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null);
                        }
                        int frameSize = (int)readValue;
                        final int[] currentSizes = matroskaReader.frameSizes;
                        if (i != 0) {
                            // Each delta is added to the previous frame's size. Sizes 100 followed
                            // by a delta of −4 give 100 and 96.
                            frameSize += currentSizes[i - 1];
                        }
                        currentSizes[i] = frameSize;
                        totalSize += frameSize;
                        headerSize = endPosition;
                    }
                    matroskaReader.frameSizes[matroskaReader.frameCount - 1] = n2 - matroskaReader.varintLength - headerSize - totalSize;
                }
            }
            final byte[] bytes = buffer.bytes;
            // bytes[0] keeps its sign when shifted, so the 16-bit relative timecode is signed. FF
            // FE gives −2, which is scaled and added to the cluster's timecode.
            matroskaReader.sampleTimeUs = matroskaReader.clusterTimecodeUs + matroskaReader.scaleTimecode((bytes[1] & 0xFF) | bytes[0] << 8);
            // The flag is 1 for tracks of type 2 or, on the 163 ID, when the top bit of the flags
            // byte is set. Otherwise it is 0.
            matroskaReader.blockFlags = trackEntry2.type != 2 && (n != 163 || (buffer.bytes[2] & 0x80) != 0x80) ? 0 : 1;
            matroskaReader.parseState = 2;
            matroskaReader.sampleIndex = 0;
        }
        // Here each frame is written and committed at once. Frame i is timed at sampleTimeUs + i ×
        // defaultSampleDurationNs / 1000; for example, frame 2 at 20,000,000 ns per frame falls
        // 40,000 µs after the block time.
        if (n == 163) {
            while (matroskaReader.sampleIndex < matroskaReader.frameCount) {
                // sampleIndex is advanced only after the commit, so the loop resumes at the first
                // frame not yet committed.
                final int writeSample = matroskaReader.writeSample(extractorInput, trackEntry2, matroskaReader.frameSizes[matroskaReader.sampleIndex], false);
                final long sampleTimeUs = matroskaReader.sampleTimeUs;
                matroskaReader.commitSample(trackEntry2, matroskaReader.sampleIndex * trackEntry2.defaultSampleDurationNs / 1000 + sampleTimeUs, matroskaReader.blockFlags, writeSample, 0);
                matroskaReader.sampleIndex++;
            }
            matroskaReader.parseState = 0;
            return;
        }
        // On the other block ID, the frames are only written and nothing is committed here. Each
        // slot in frameSizes is overwritten with what writeSample returns, and parseState is left
        // at 2.
        while (matroskaReader.sampleIndex < matroskaReader.frameCount) {
            final int[] frameSizes = matroskaReader.frameSizes;
            final int index = matroskaReader.sampleIndex;
            frameSizes[index] = matroskaReader.writeSample(extractorInput, trackEntry2, frameSizes[index], true);
            matroskaReader.sampleIndex++;
        }
    }
    
    /**
     * A null target means no categories and returns the shared EMPTY selector. Otherwise the same
     * list goes both into a Bundle under "controlCategories" and into the selector.
     */
    public CategorySelector buildControlCategories() {
        if ((ArrayList)this.target == null) {
            return CategorySelector.EMPTY;
        }
        final Bundle bundle = new Bundle();
        bundle.putStringArrayList("controlCategories", (ArrayList)this.target);
        return new CategorySelector(bundle, (ArrayList)this.target);
    }
    
    /**
     * The flag is read under ColorSpaceMatrices.LOCK and then used outside the lock. When it is
     * off, an IOException wrapping a ConcurrentModificationException goes to the dispatcher's
     * error reporter and the time offset is not synced.
     */
    public void onLoadCompleted(final Stoppable stoppable, final long n, final long n2) {
        final CallbackDispatcher callbackDispatcher = (CallbackDispatcher)this.target;
        boolean enabled;
        synchronized (ColorSpaceMatrices.LOCK) {
            enabled = ColorSpaceMatrices.enabled;
        }
        if (!enabled) {
            final IOException ex = new IOException(new ConcurrentModificationException());
            ((ErrorReporter)callbackDispatcher.target).report(ex);
            return;
        }
        callbackDispatcher.syncTimeOffset();
    }
    
    /**
     * A RemoteException from the delivery is swallowed, so the caller never learns that it failed.
     */
    public void handleResponse(final Response2 response2) {
        try {
            ((ResultCallback)this.target).deliver(response2.getValue());
        }
        catch (RemoteException ex) {}
    }
    
    /**
     * Decodes bytes n to n + n2 of array. Target must be a ByteSource, which is reset and reused
     * on every call, so calls on one instance must not overlap.
     */
    public void decodeWebvtt(final byte[] array, final int n, final int n2, final OutputCallback outputCallback) {
        final ByteSource byteSource = (ByteSource)this.target;
        byteSource.reset(n + n2, array);
        byteSource.setPosition(n);
        final ArrayList<Caption> list = new ArrayList<Caption>();
        while (byteSource.bytesLeft() > 0) {
            // Each top-level box needs an 8-byte header: a size that includes the header, then a
            // type. A box whose type is not the cue type is skipped by its payload size.
            Checks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", byteSource.bytesLeft() >= 8);
            final int n3 = byteSource.readInt() - 8;
            if (byteSource.readInt() != 1987343459) {
                byteSource.skipBytes(n3);
            }
            else {
                CharSequence text = null;
                CaptionBuilder captionBuilder = null;
                int payloadSize;
                // i counts the bytes left in the cue box. A 40-byte cue box leaves 32; a 20-byte
                // child uses 8 for its header and 12 for its payload, leaving 12 for the next
                // child.
                for (int i = n3; i > 0; i -= payloadSize) {
                    Checks.checkArgument("Incomplete vtt cue box header found.", i >= 8);
                    final int int1 = byteSource.readInt();
                    final int int2 = byteSource.readInt();
                    i -= 8;
                    payloadSize = int1 - 8;
                    final byte[] data = byteSource.data;
                    final int position = byteSource.position;
                    final int n4 = CodecConstants.VALUE;
                    // Each child payload is decoded as UTF-8 and then skipped whatever its type,
                    // so children of unknown types are passed over.
                    final String s = new String(data, position, payloadSize, StandardCharsets.UTF_8);
                    byteSource.skipBytes(payloadSize);
                    if (int2 == 1937011815) {
                        final TtmlCueBuilder settingsBuilder = new TtmlCueBuilder();
                        // The settings child replaces captionBuilder, so if several appear only
                        // the last one counts.
                        CueTextParser.parse(s, settingsBuilder);
                        captionBuilder = settingsBuilder.toCaptionBuilder();
                    }
                    else if (int2 == 1885436268) {
                        text = CueTextParser.parseText(null, s.trim(), Collections.emptyList());
                    }
                }
                // A cue with no payload child still produces a caption, with empty text.
                if (text == null) {
                    text = "";
                }
                Caption caption;
                if (captionBuilder != null) {
                    captionBuilder.text = text;
                    caption = captionBuilder.build();
                }
                else {
                    final TtmlCueBuilder cueBuilder = new TtmlCueBuilder();
                    cueBuilder.text = text;
                    caption = cueBuilder.toCaptionBuilder().build();
                }
                list.add(caption);
            }
        }
        // All cues from the range go out together as one group, and both of its times are the same
        // long constant.
        outputCallback.accept(new CaptionGroup(list, -9223372036854775807L, -9223372036854775807L));
    }
    
    /**
     * n is the element ID and n2 its unsigned integer value. Most IDs are stored on the reader or,
     * after ensureTrackEntry, on the current track. A few only validate, accept a single value or
     * range, and throw otherwise. IDs not listed are ignored.
     */
    public void parseIntegerElement(final int n, final long n2) throws ParserException {
        final MatroskaReader matroskaReader = (MatroskaReader)this.target;
        if (n == 20529) {
            if (n2 != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder " + n2 + " not supported", null);
            }
            return;
        }
        if (n == 20530) {
            if (n2 != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope " + n2 + " not supported", null);
            }
            return;
        }
        switch (n) {
            case 131:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.type = (int)n2;
                break;
            case 136:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.flagDefault = n2 == 1L;
                break;
            case 155:
                // Timecodes go through scaleTimecode before storage, so block, cue and cluster
                // times are all kept in the same scaled unit.
                matroskaReader.blockTimeUs = matroskaReader.scaleTimecode(n2);
                break;
            case 159:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.channelCount = (int)n2;
                break;
            case 176:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.width = (int)n2;
                break;
            case 179:
                matroskaReader.beginElement(n);
                // beginElement runs before each cue time and cluster position is added.
                matroskaReader.cueTimes.add(matroskaReader.scaleTimecode(n2));
                break;
            case 186:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.height = (int)n2;
                break;
            case 215:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.number = (int)n2;
                break;
            case 231:
                matroskaReader.clusterTimecodeUs = matroskaReader.scaleTimecode(n2);
                break;
            case 238:
                matroskaReader.blockAddId = (int)n2;
                break;
            case 241:
                // Only the first cue cluster position of a cue point is recorded.
                if (!matroskaReader.cueClusterRecorded) {
                    matroskaReader.beginElement(n);
                    matroskaReader.cueClusterPositions.add(n2);
                    matroskaReader.cueClusterRecorded = true;
                }
                break;
            case 251:
                matroskaReader.skipBlock = true;
                break;
            case 16871:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.fourcc = (int)n2;
                break;
            case 16980:
                if (n2 != 3L) {
                    throw ParserException.createForMalformedContainer("ContentCompAlgo " + n2 + " not supported", null);
                }
                break;
            case 17029:
                if (n2 < 1L || n2 > 2L) {
                    throw ParserException.createForMalformedContainer("DocTypeReadVersion " + n2 + " not supported", null);
                }
                break;
            case 17143:
                if (n2 != 1L) {
                    throw ParserException.createForMalformedContainer("EBMLReadVersion " + n2 + " not supported", null);
                }
                break;
            case 18401:
                if (n2 != 5L) {
                    throw ParserException.createForMalformedContainer("ContentEncAlgo " + n2 + " not supported", null);
                }
                break;
            case 18408:
                if (n2 != 1L) {
                    throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + n2 + " not supported", null);
                }
                break;
            case 21420:
                // Stored relative to the segment start. With n2 = 1000 and a segment start of 48
                // it gives 1048.
                matroskaReader.seekPosition = n2 + matroskaReader.segmentStart;
                break;
            case 21432: {
                final int stereoMode = (int)n2;
                matroskaReader.ensureTrackEntry(n);
                // Maps the input codes 0, 1, 3 and 15 to 0, 2, 1 and 3. Any other value leaves
                // stereoMode unchanged.
                if (stereoMode == 0) {
                    matroskaReader.currentTrack.stereoMode = 0;
                }
                else if (stereoMode == 1) {
                    matroskaReader.currentTrack.stereoMode = 2;
                }
                else if (stereoMode == 3) {
                    matroskaReader.currentTrack.stereoMode = 1;
                }
                else if (stereoMode == 15) {
                    matroskaReader.currentTrack.stereoMode = 3;
                }
                break;
            }
            case 21680:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.displayWidth = (int)n2;
                break;
            case 21682:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.displayHeight = (int)n2;
                break;
            case 21690:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.displayUnit = (int)n2;
                break;
            case 21930:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.flagForced = n2 == 1L;
                break;
            case 21938: {
                matroskaReader.ensureTrackEntry(n);
                final TrackEntry currentTrack = matroskaReader.currentTrack;
                currentTrack.hasColorInfo = true;
                // Sets hasColorInfo and stores the value in encryptionType.
                currentTrack.encryptionType = (int)n2;
                break;
            }
            case 21945: {
                matroskaReader.ensureTrackEntry(n);
                final int colorRange = (int)n2;
                // Values 1 and 2 are swapped when stored, and any other value leaves colorRange
                // unchanged.
                if (colorRange == 1) {
                    matroskaReader.currentTrack.colorRange = 2;
                }
                else if (colorRange == 2) {
                    matroskaReader.currentTrack.colorRange = 1;
                }
                break;
            }
            case 21946: {
                matroskaReader.ensureTrackEntry(n);
                final int colorTransfer = ColorInfoMapper.colorTransferFromId((int)n2);
                // ColorInfoMapper returns −1 for values it does not map. Those are skipped so an
                // earlier value stays, as with colorSpace below.
                if (colorTransfer != -1) {
                    matroskaReader.currentTrack.colorTransfer = colorTransfer;
                }
                break;
            }
            case 21947: {
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.hasColorInfo = true;
                final int colorSpace = ColorInfoMapper.colorSpaceFromId((int)n2);
                if (colorSpace != -1) {
                    matroskaReader.currentTrack.colorSpace = colorSpace;
                }
                break;
            }
            case 21948:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.maxCll = (int)n2;
                break;
            case 21949:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.maxFall = (int)n2;
                break;
            case 21998:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.maxBlockAddId = (int)n2;
                break;
            case 22186:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.codecDelayNs = n2;
                break;
            case 22203:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.seekPreRollNs = n2;
                break;
            case 25188:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.bitDepth = (int)n2;
                break;
            case 30114:
                matroskaReader.duration = n2;
                break;
            case 30321: {
                matroskaReader.ensureTrackEntry(n);
                final int projectionType = (int)n2;
                // Values 0 to 3 are stored unchanged. Any other value leaves projectionType as it
                // was.
                if (projectionType == 0) {
                    matroskaReader.currentTrack.projectionType = 0;
                }
                else if (projectionType == 1) {
                    matroskaReader.currentTrack.projectionType = 1;
                }
                else if (projectionType == 2) {
                    matroskaReader.currentTrack.projectionType = 2;
                }
                else if (projectionType == 3) {
                    matroskaReader.currentTrack.projectionType = 3;
                }
                break;
            }
            case 2352003:
                matroskaReader.ensureTrackEntry(n);
                matroskaReader.currentTrack.defaultSampleDurationNs = (int)n2;
                break;
            case 2807729:
                matroskaReader.timecodeScale = n2;
                break;
            default:
                break;
        }
    }
    
    /**
     * Reaches through the ad session context to its signals callback and flushes that listener.
     */
    public void onSuccess(final Object o) {
        ((SignalsCallback)((AdSessionContext)this.target).signals).listener.flush();
    }
    
    /**
     * Does nothing; a load start changes no state.
     */
    public void onLoadStarted(final Stoppable stoppable, final long n, final long n2, final int n3) {
    }
    
    /**
     * Every load error is passed to the dispatcher's reporter and answered with DONT_RETRY, so
     * loads that fail here are never retried.
     */
    public RetryAction onLoadErrorHandled(final Stoppable stoppable, final long n, final long n2, final IOException ex, final int n3) {
        ((ErrorReporter)((CallbackDispatcher)this.target).target).report(ex);
        return CueList.DONT_RETRY;
    }
    
    /**
     * Kind 21 returns a new kind-23 ServiceDelegate over the parent of the target locator. Any
     * other kind asks the target supplier for its message, casts it to Application and wraps it.
     */
    public Object getMessage() {
        switch (this.kind) {
            default: {
                final Application application = (Application)((MessageSupplier)this.target).getMessage();
                return new ApplicationHolder(application);
            }
            case 21:
                return new ServiceDelegate(23, (ServiceLocator)((ServiceLocator)this.target).parent);
        }
    }
    
    /**
     * Returns target cast to File, which fails unless the instance holds a File.
     */
    public File getCacheFile() {
        return (File)this.target;
    }
    
    /**
     * Asks the target's loader to refresh.
     */
    public void update() {
        ((ProgressHolder)this.target).loader.refresh();
    }
    
    /**
     * Sets kind 28, then unwraps the icon into a Drawable and fires the loaded, opened, closed and
     * impression notifications in that order. Each call has its own catch, so a RemoteException in
     * one does not stop those after it.
     */
    public TaggedDelegateLibraryKinds(final AdNotifier target) {
        this.kind = 28;
        this.target = target;
        try {
            final WrappedObject icon = target.getIcon();
            if (icon != null) {
                final Drawable drawable = (Drawable)WrapperUtils.unwrap(icon);
            }
        }
        catch (RemoteException ex) {}
        try {
            ((AdNotifier)this.target).notifyLoaded();
        }
        catch (RemoteException ex) {}
        try {
            ((AdNotifier)this.target).notifyOpened();
        }
        catch (RemoteException ex) {}
        try {
            ((AdNotifier)this.target).notifyClosed();
        }
        catch (RemoteException ex) {}
        try {
            ((AdNotifier)this.target).notifyImpression();
        }
        catch (RemoteException ex) {}
    }
    
    /**
     * Kind 22 gets a fresh ByteSource, as decodeWebvtt needs. Any other kind gets an empty
     * SparseArray.
     */
    public TaggedDelegateLibraryKinds(final int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.target = new SparseArray();
                break;
            case 22:
                this.target = new ByteSource();
                break;
        }
    }
    
    /**
     * Always kind 7. The handler is stored through its ExceptionHandler type, matching the casts
     * that handleCorruption makes.
     */
    public TaggedDelegateLibraryKinds(final HandlerImpl target) {
        this.kind = 7;
        this.target = (ExceptionHandler)target;
    }
}
