/*
 * Parses page headers and scans for the next page start, using two parallel method pairs.
 * readPageHeader and findSyncPattern work on a MediaInput with a TextReader scratch;
 * readPageHeaderFromInput and findSyncPatternFromInput work on a StreamInput with a ScratchBuffer.
 * The constructor's type argument decides which scratch class is built, so only the matching pair
 * can run; the other pair fails at its cast. A header read stores flags, granule position, segment
 * count, header size and payload size in the public fields for the caller.
 */
package unnamed;

import androidx.media3.common.ParserException;

import com.google.android.gms.internal.ads.zzbc;

import java.io.EOFException;

public final class OggPageReader {
    /**
     * Lace lengths of the last page read. There are 255 slots because the segment count is a
     * single unsigned byte.
     */
    public final int[] laceValues;
    /**
     * A ScratchBuffer for type 1 and a TextReader otherwise. Both hold 255 bytes, enough for the
     * largest segment table.
     */
    public final Object scratch;
    public int headerFlags;
    public long granulePosition;
    public int headerSize;
    public int payloadSize;
    public int segmentCount;

    public OggPageReader(int type) {
        switch (type) {
            case 1:
                this.laceValues = new int[255];
                this.scratch = new ScratchBuffer(255);
                break;
            default:
                this.laceValues = new int[255];
                this.scratch = new TextReader(255);
                break;
        }
    }

    public boolean readPageHeader(MediaInput input, boolean quiet) throws ParserException {
        boolean headerFilled;
        TextReader header;
        int totalLength;
        // The outputs are reset first, so a page that fails the marker or revision check leaves
        // them all zero rather than holding the previous page's values.
        headerFlags = 0;
        granulePosition = 0L;
        segmentCount = 0;
        headerSize = 0;
        payloadSize = 0;

        header = (TextReader) scratch;
        // The 27-byte fixed header is a 4-byte marker, revision, flags, an 8-byte granule
        // position, three 4-byte ints and the segment count: 4+1+1+8+12+1 = 27.
        header.reset(27);
        byte[] buffer = header.data;
        try {
            // peekFullyAllowEnd may throw EOFException without declaring it
            if (false) {
                throw (EOFException) null;
            }
            // When quiet is true, an EOFException becomes a false return; otherwise it is rethrown
            // unchanged.
            headerFilled = input.peekFullyAllowEnd(buffer, 0, 27, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw sneakyThrow(e);
            }
            headerFilled = false;
        }

        if (!headerFilled) {
            return false;
        }

        // No page marker here: the method returns false without throwing, even when quiet is
        // false.
        if (header.readUnsignedIntLE() != 1332176723) {
            return false;
        }

        int streamRev = header.readUnsignedByte();
        // Only revision 0 is accepted. quiet chooses between a false return and a ParserException.
        if (streamRev != 0) {
            if (quiet) {
                return false;
            }
            throw ParserException.createForUnsupportedContainerFeature("unsupported bit stream revision");
        }

        headerFlags = header.readUnsignedByte();
        granulePosition = header.readLongLE();
        // The three ints are read only to move past them; their values are dropped.
        header.readIntLE();
        header.readIntLE();
        header.readIntLE();

        segmentCount = header.readUnsignedByte();
        // For example, 3 segments give a 30-byte header.
        headerSize = 27 + segmentCount;

        // The same scratch is resized and reused to hold the segment table that follows the fixed
        // header.
        header.reset(segmentCount);

        buffer = header.data;
        try {
            if (false) {
                throw (EOFException) null;
            }
            headerFilled = input.peekFullyAllowEnd(buffer, 0, segmentCount, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw sneakyThrow(e);
            }
            headerFilled = false;
        }

        if (!headerFilled) {
            return false;
        }

        totalLength = 0;
        // The payload size is the sum of the lace lengths; lengths 255, 255 and 10 give 520.
        for (int i = 0; i < segmentCount; i++) {
            int laceLength = header.readUnsignedByte();
            laceValues[i] = laceLength;
            totalLength += laceLength;
        }
        payloadSize = totalLength;
        return true;
    }

    public boolean findSyncPattern(MediaInput input, long limit) {
        TextReader oggScratch;
        boolean peekIsSuccessful;
        oggScratch = (TextReader) this.scratch;
        int pos = 4;
        // The scan needs no pending peek: on entry, the position and the peek position must match.
        Checks.checkState(input.getPosition() == input.getPeekPosition());
        oggScratch.reset(4);
        while (true) {
            // A limit of -1 means unbounded. Otherwise a whole 4-byte window must fit before the
            // limit, so at position 96 with limit 100 the loop stops, because 96 + 4 is not below
            // 100.
            if (limit == -1 || input.getPosition() + pos < limit) {
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    peekIsSuccessful =
                        input.peekFullyAllowEnd(oggScratch.data, 0, 4, true);
                } catch (EOFException e) {
                    peekIsSuccessful = false;
                }
                if (peekIsSuccessful) {
                    oggScratch.setPosition(0);
                    if (oggScratch.readUnsignedIntLE() == 1332176723) {
                        // The peek position is rewound, so the marker sits at the current read
                        // position for the next header read.
                        input.resetPeekPosition();
                        return true;
                    }
                    // No match: advance one byte and test the next 4-byte window.
                    input.skipFully(1);
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        // Runs once no full window remains. It skips one byte at a time until the limit or the end
        // of input, then reports that no page was found.
        do {
            if (limit != -1 && input.getPosition() >= limit) {
                return false;
            }
        } while (input.skip(1) != -1);
        return false;
    }

    /**
     * Follows the same steps as readPageHeader for a StreamInput, but an unsupported revision
     * raises zzbc instead of a ParserException.
     */
    public boolean readPageHeaderFromInput(StreamInput dataReader, boolean quiet) throws zzbc {
        boolean headerFilled;
        this.headerFlags = 0;
        this.granulePosition = 0L;
        this.segmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;

        ScratchBuffer header = (ScratchBuffer) this.scratch;

        header.reset(27);

        try {
            if (false) {
                throw (EOFException) null;
            }
            headerFilled = dataReader.peekFullyAllowEnd(header.data, 0, 27, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw sneakyThrow(e);
            }
            headerFilled = false;
        }

        if (!headerFilled) {
            return false;
        }

        long magic = header.readUnsignedIntLE();
        if (magic != 1332176723) {
            return false;
        }

        int streamRevision = header.readUnsignedByte();
        if (streamRevision != 0) {
            if (quiet) {
                return false;
            }
            throw zzbc.b("unsupported bit stream revision");
        }

        this.headerFlags = header.readUnsignedByte();
        this.granulePosition = header.readLongLE();

        header.readIntLE();
        header.readIntLE();
        header.readIntLE();

        this.segmentCount = header.readUnsignedByte();
        this.headerSize = this.segmentCount + 27;

        header.reset(this.segmentCount);

        try {
            if (false) {
                throw (EOFException) null;
            }
            headerFilled = dataReader.peekFullyAllowEnd(header.data, 0, this.segmentCount, quiet);
        } catch (EOFException e) {
            if (!quiet) {
                throw sneakyThrow(e);
            }
            headerFilled = false;
        }

        if (!headerFilled) {
            return false;
        }

        int laceValue = 0;
        for (int i = 0; i < this.segmentCount; i++) {
            int laceLength = header.readUnsignedByte();
            this.laceValues[i] = laceLength;
            laceValue += laceLength;
        }
        this.payloadSize = laceValue;
        return true;
    }

    public boolean findSyncPatternFromInput(StreamInput dataReader, long limit) {
        boolean peeked;
        ScratchBuffer buffer = (ScratchBuffer) this.scratch;

        AssertUtil.checkState(dataReader.getPeekPosition() == dataReader.getPosition());
        buffer.reset(4);

        int i = 4;
        while (true) {
            // Unlike findSyncPattern, the bound uses the peek position, which the check above
            // requires to equal the read position on entry.
            if (limit == -1 || dataReader.getPeekPosition() + i < limit) {
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    peeked = dataReader.peekFullyAllowEnd(buffer.data, 0, 4, true);
                } catch (EOFException e) {
                    peeked = false;
                }
                if (peeked) {
                    buffer.setPosition(0);
                    if (buffer.readUnsignedIntLE() == 1332176723) {
                        dataReader.resetPeekPosition();
                        return true;
                    }
                    dataReader.skipFully(1);
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        do {
            if (limit != -1 && dataReader.getPeekPosition() >= limit) {
                return false;
            }
        } while (skipOneByte(dataReader, buffer));
        return false;
    }

    // Skips one byte if one is available; returns false at the end of the input.
    private static boolean skipOneByte(StreamInput dataReader, ScratchBuffer buffer) {
        if (!dataReader.peekFullyAllowEnd(buffer.data, 0, 1, true)) {
            return false;
        }
        dataReader.skipFully(1);
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
