/*
 * Reads bit fields from a byte array for stream parsing, most-significant bit first unless noted,
 * with three position layouts that share the same three int fields. In the byte-offset layout,
 * bytePos, bitPos and endByte are byte index, bit offset and byte limit. In the emulation-aware
 * layout, bitPos is the byte index, endByte the bit offset and bytePos the limit, and a 0x03 byte
 * that follows two zero bytes is stepped over. A third group reads least-significant bit first
 * with the second layout's fields but without that skipping. Every move ends in a position check
 * that fails through checkState when the position passes the limit.
 */
package unnamed;

public final class BitReader {
    // Depending on the method, bytePos, bitPos and endByte hold either the byte offset, bit offset
    // and byte limit, or the byte limit, byte offset and bit offset.
    public int bytePos;
    public int bitPos;
    public byte[] data;
    public int endByte;
    /**
     * Picks the branch in validatePosition, readBitFlag, readNBits, advanceBitMode,
     * advanceBitsMode, readSignedOrPosition and two constructors: 1 means the byte-offset layout,
     * 2 the emulation-aware layout, and other values usually the least-significant-first reads.
     */
    public final int mode;

    /**
     * Byte-offset layout, up to 32 bits. Example: bitPos 6 and numBits 5 give bitPos 11, so one
     * whole byte is taken shifted left by 3, and bitPos drops to 3. The next byte's top 3 bits are
     * then added, and the mask -1 >>> 27 keeps 5 bits. Zero returns early because a Java shift by
     * 32 wraps to 0, which would make the mask all ones.
     */
    public int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }
        this.bitPos += numBits;
        int value = 0;
        int bitPos;
        while (true) {
            bitPos = this.bitPos;
            // Loop invariant: bitPos counts the bits still owed from the current byte plus earlier
            // ones; each pass consumes one full byte while more than 8 remain.
            if (bitPos <= 8) {
                break;
            }
            bitPos -= 8;
            this.bitPos = bitPos;
            value |= (this.data[this.bytePos++] & 255) << bitPos;
        }
        byte[] bArr = this.data;
        int bytePos = this.bytePos;
        int combined = value | ((bArr[bytePos] & 255) >> (8 - bitPos));
        int shift = 32 - numBits;
        // Landing exactly on a byte end moves to the next byte, so bitPos stays in 0..7 between
        // calls.
        if (bitPos == 8) {
            this.bitPos = 0;
            bytePos++;
            this.bytePos = bytePos;
        }
        int result = (-1 >>> shift) & combined;
        assertByteOffsetValid();
        return result;
    }

    /**
     * Least-significant-first: bit number endByte of byte bitPos, counted from bit 0. The move
     * goes through skipBitsChecked, so no emulation byte is skipped.
     */
    public boolean readBit() {
        int v = (data[bitPos] & 0xFF) >> endByte;
        skipBitsChecked(1);
        return 1 == (v & 1);
    }

    /**
     * Values over 32 bits are built from a high part of numBits - 32 bits and a low 32-bit part.
     * The 0xFFFFFFFFL masks undo the sign extension an int gets when its top bit is set.
     */
    public long readUnsignedLong(int numBits) {
        if (numBits <= 32) {
            long value = (long) readBits(numBits);
            int sdkInt = CodecConstants.SDK_INT;
            return value & 0xFFFFFFFFL;
        }
        long high = (long) readBits(numBits - 32);
        long low = (long) readBits(32);
        int sdkInt2 = CodecConstants.SDK_INT;
        return (low & 0xFFFFFFFFL) | ((high & 0xFFFFFFFFL) << 32);
    }

    /**
     * Emulation-aware layout: endByte is the bit offset. When it reaches 8, the byte index moves
     * by 2 instead of 1 if the next byte is an emulation prevention byte.
     */
    public void skipBit() {
        int i = endByte;
        endByte = i + 1;
        if (i + 1 == 8) {
            endByte = 0;
            int i2 = bitPos;
            bitPos = i2 + (isEmulationPreventionAt(i2 + 1) ? 2 : 1);
        }
        assertPositionValid();
    }

    public void byteAlign() {
        if (bitPos == 0) {
            return;
        }
        bitPos = 0;
        bytePos++;
        assertByteOffsetValid();
    }

    /**
     * Emulation-aware skip. Example: endByte 6 and numBits 13 add 1 byte and 5 bits, which gives
     * bit offset 11, so the index moves one more byte and the offset becomes 3. The bytes passed
     * over are then scanned, and each 0x03 after two zeros pushes the end one byte further.
     */
    public void skipBits(int numBits) {
        int oldBitPos = bitPos;
        int i = bitPos + (numBits / 8);
        bitPos = i;
        int rem = numBits - ((numBits / 8) * 8);
        int i2 = endByte + rem;
        endByte = i2;
        if (i2 > 7) {
            bitPos = i + 1;
            endByte = i2 - 8;
        }
        for (int i3 = oldBitPos + 1; i3 <= bitPos; i3++) {
            if (isEmulationPreventionAt(i3)) {
                bitPos++;
                // Adding 2 plus the loop step skips the two bytes after a 0x03. Neither can start
                // a new pattern, because each would need the 0x03 itself to be zero.
                i3 += 2;
            }
        }
        assertPositionValid();
    }

    /**
     * Works out where a read of numBits would end without moving. The emulation scan runs only
     * while that end is still below the limit. The read fits when the end is before the limit, or
     * exactly on it with bit offset 0.
     */
    public boolean canReadBits(int numBits) {
        int bytePos = this.bytePos;
        int bitPos = this.bitPos;
        int bitPosLimit = (numBits / 8) + bitPos;
        int limit = (endByte + numBits) - (numBits / 8 * 8);
        if (limit > 7) {
            bitPosLimit++;
            limit -= 8;
        }
        for (int next = bitPos + 1; next <= bitPosLimit && bitPosLimit < bytePos; next++) {
            if (isEmulationPreventionAt(next)) {
                bitPosLimit++;
                next += 2;
            }
        }
        if (bitPosLimit >= bytePos) {
            return bitPosLimit == bytePos && limit == 0;
        }
        return true;
    }

    /**
     * Byte-offset layout; copies numBits into buffer. Each whole output byte joins the current
     * byte shifted left by bitPos with the top bits of the byte after it. The leftover numBits & 7
     * bits go into the high bits of buffer[byteCount].
     */
    public void readBytes(int numBits, byte[] buffer) {
        int byteCount = numBits >> 3;
        for (int i = 0; i < byteCount; i++) {
            byte[] bArr = this.data;
            int bytePos = this.bytePos;
            this.bytePos = bytePos + 1;
            int bitPos = this.bitPos;
            byte value = (byte) (bArr[bytePos] << bitPos);
            buffer[i] = value;
            buffer[i] = (byte) (((bArr[bytePos + 1] & 255) >> (8 - bitPos)) | value);
        }
        int remaining = numBits & 7;
        if (remaining != 0) {
            byte lastByte = (byte) (buffer[byteCount] & (255 >> remaining));
            buffer[byteCount] = lastByte;
            int bitPos = this.bitPos;
            // Leftover bits that cross a byte boundary take the rest of the current byte first,
            // then continue from the next byte with a reduced offset.
            if (bitPos + remaining > 8) {
                lastByte |= (this.data[this.bytePos++] & 255) << bitPos;
                buffer[byteCount] = lastByte;
                bitPos -= 8;
            }
            int bitPos3 = bitPos + remaining;
            this.bitPos = bitPos3;
            byte[] bArr2 = this.data;
            int bytePos = this.bytePos;
            buffer[byteCount] = (byte) (((byte) (((255 & bArr2[bytePos]) >> (8 - bitPos3)) << (8 - remaining))) | lastByte);
            if (bitPos3 == 8) {
                this.bitPos = 0;
                bytePos++;
                this.bytePos = bytePos;
            }
            assertByteOffsetValid();
        }
    }

    /**
     * Emulation-aware layout, most-significant first: 128 >> endByte selects the bit, and skipBit
     * moves on.
     */
    public boolean readFlag() {
        int bit = data[bitPos] & (128 >> endByte);
        skipBit();
        return bit != 0;
    }

    /**
     * Unsigned Exp-Golomb: counts zero bits up to the first 1, then reads that many bits as a
     * suffix. Example: 00101 has two zeros and suffix 01, so the result is (4 - 1) + 1 = 4. A lone
     * 1 gives 0.
     */
    public int readUnsignedExpGolomb() {
        int leadingZeros = 0;
        while (!readFlag()) {
            leadingZeros++;
        }
        int prefix = 1 << leadingZeros;
        int suffix = 0;
        if (leadingZeros > 0) {
            suffix = readBitsAfterPrefix(leadingZeros);
        }
        return (prefix - 1) + suffix;
    }

    /**
     * Emulation-aware check: the byte index must be below the limit held in bytePos, or equal to
     * it at bit offset 0.
     */
    public void assertPositionValid() {
        boolean valid = false;
        if (bitPos >= 0) {
            int i = this.bytePos;
            valid = bitPos < i || (bitPos == i && this.endByte == 0);
        }
        Assertions.checkState(valid);
    }

    /**
     * Sets up the byte-offset layout with the slice's limit as endByte, then seeks to the slice
     * offset in bits.
     */
    public void setSourceBuffer(ByteSource byteSource) {
        byte[] bArr = byteSource.data;
        int limit = byteSource.limit;
        this.data = bArr;
        this.bytePos = 0;
        this.bitPos = 0;
        this.endByte = limit;
        seekToBitChecked(byteSource.offset * 8);
    }

    /**
     * Requires index 2 or more so that both preceding bytes exist, and an index below the limit
     * held in bytePos.
     */
    public boolean isEmulationPreventionAt(int bytePos) {
        if (bytePos >= 2 && bytePos < this.bytePos) {
            byte[] bArr = this.data;
            if (bArr[bytePos] == 3 && bArr[bytePos - 2] == 0 && bArr[bytePos - 1] == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: bit 19 gives byte 2, bit offset 3.
     */
    public void seekToBitChecked(int bitPos) {
        this.bytePos = bitPos / 8;
        this.bitPos = bitPos - (bitPos / 8 * 8);
        assertByteOffsetValid();
    }

    public void advanceBit() {
        int i = bitPos + 1;
        bitPos = i;
        if (i == 8) {
            bitPos = 0;
            bytePos++;
        }
        assertByteOffsetValid();
    }

    /**
     * Example: bitPos 6 plus 10 bits adds one byte and 2 bits. The offset reaches 8, which is over
     * 7, so it carries into one more byte and the offset becomes 0.
     */
    public void advanceBits(int numBits) {
        int bytes = numBits / 8;
        int i = bytePos + bytes;
        bytePos = i;
        int rem = numBits - (bytes * 8);
        int i2 = bitPos + rem;
        bitPos = i2;
        if (i2 > 7) {
            bytePos = i + 1;
            bitPos = i2 - 8;
        }
        assertByteOffsetValid();
    }

    /**
     * Needs a byte-aligned position; otherwise checkState fails before anything moves.
     */
    public void skipBytes(int numBytes) {
        Assertions.checkState(bitPos == 0);
        bytePos += numBytes;
        assertByteOffsetValid();
    }

    public boolean readBitAtBytePos() {
        int bit = data[bytePos] & (128 >> bitPos);
        advanceBit();
        return bit != 0;
    }

    /**
     * Byte-offset check: bytePos may equal the limit only at bit offset 0, which is the state just
     * after the last bit has been read.
     */
    public void assertByteOffsetValid() {
        boolean valid = false;
        if (bytePos >= 0) {
            int limit = this.endByte;
            valid = bytePos < limit || (bytePos == limit && bitPos == 0);
        }
        Assertions.checkState(valid);
    }

    /**
     * Mode 1 checks the byte-offset layout; every other mode checks the emulation-aware layout.
     */
    public void validatePosition() {
        boolean valid = false;
        switch (mode) {
            case 1:
                if (bytePos >= 0) {
                    int i = endByte;
                    valid = bytePos < i || (bytePos == i && bitPos == 0);
                }
                Preconditions.checkState(valid);
                return;
            default:
                if (bitPos >= 0) {
                    int i2 = bytePos;
                    valid = bitPos < i2 || (bitPos == i2 && endByte == 0);
                }
                Preconditions.checkState(valid);
                return;
        }
    }

    /**
     * Byte-offset layout. Example: limit 4, byte 2 and bit 3 give 2 * 8 - 3 = 13 bits.
     */
    public int bitsRemaining() {
        return (endByte - bytePos) * 8 - bitPos;
    }

    public void alignToNextByte() {
        if (bitPos == 0) {
            return;
        }
        bitPos = 0;
        bytePos++;
        validatePosition();
    }

    /**
     * Same computation as canReadBits, using isEmulationPreventionByte for the scan.
     */
    public boolean canReadBitsInStream(int numBits) {
        int bytePos = this.bitPos;
        int bitPosLimit = (numBits / 8) + bytePos;
        int limit = (this.endByte + numBits) - (numBits / 8 * 8);
        if (limit > 7) {
            bitPosLimit++;
            limit -= 8;
        }
        for (int next = bytePos + 1; next <= bitPosLimit && bitPosLimit < this.bytePos; next++) {
            if (isEmulationPreventionByte(next)) {
                bitPosLimit++;
                next += 2;
            }
        }
        if (bitPosLimit >= this.bytePos) {
            return bitPosLimit == this.bytePos && limit == 0;
        }
        return true;
    }

    /**
     * Scans for the next 1 bit and then puts back the byte index and bit offset. The result is
     * false if only zeros remain up to the limit. Otherwise it asks whether an Exp-Golomb code
     * with that many leading zeros (2n + 1 bits) fits from the saved position.
     */
    public boolean moreRbspData() {
        int savedBitPos = this.bitPos;
        int savedByte = this.endByte;
        int zeros = 0;
        while (this.bitPos < this.bytePos && !readBitFlag()) {
            zeros++;
        }
        boolean atEnd = this.bitPos == this.bytePos;
        this.bitPos = savedBitPos;
        this.endByte = savedByte;
        return !atEnd && canReadBitsInStream((zeros * 2) + 1);
    }

    /**
     * Both branches store the same fields; they differ only in the check that runs afterwards.
     */
    public BitReader(int bitPos, int bytePos, int mode, byte[] data) {
        this.mode = mode;
        switch (mode) {
            case 6:
                this.data = data;
                this.bitPos = bitPos;
                this.bytePos = bytePos;
                this.endByte = 0;
                assertPositionValid();
                return;
            default:
                this.data = data;
                this.bitPos = bitPos;
                this.bytePos = bytePos;
                this.endByte = 0;
                validatePosition();
                return;
        }
    }

    /**
     * Allocates 2 * bitPos - 1 bytes and runs no position check.
     */
    public BitReader(int bytePos, int bitPos) {
        this.mode = 0;
        this.bytePos = bytePos;
        this.bitPos = bitPos;
        this.data = new byte[(bitPos * 2) - 1];
        this.endByte = 0;
    }

    /**
     * The array length becomes bytePos, which the emulation-aware layout reads as the limit; index
     * and offset start at 0.
     */
    public BitReader(byte[] initialData, int mode) {
        this.mode = mode;
        switch (mode) {
            case 4:
                this.data = initialData;
                this.bytePos = initialData.length;
                return;
            default:
                this.data = initialData;
                this.bytePos = initialData.length;
                return;
        }
    }

    /**
     * Mode 5 starts from CodecConstants.DEFAULT_DATA and every other mode from
     * ByteConstants.DEFAULT_DATA, with all positions 0.
     */
    public BitReader(int mode) {
        this.mode = mode;
        switch (mode) {
            case 5:
                this.data = CodecConstants.DEFAULT_DATA;
                return;
            default:
                this.data = ByteConstants.DEFAULT_DATA;
                return;
        }
    }

    /**
     * Byte-offset layout; only valid when aligned.
     */
    public int getAlignedBytePosition() {
        Preconditions.checkState(bitPos == 0);
        return bytePos;
    }

    public int getBitPosition() {
        return (bytePos * 8) + bitPos;
    }

    /**
     * Mode 1 reads most-significant first in the byte-offset layout, mode 2 most-significant first
     * with emulation skipping, and other modes least-significant first.
     */
    public boolean readBitFlag() {
        switch (mode) {
            case 1:
                boolean v = (data[bytePos] & (128 >> bitPos)) != 0;
                advanceBitMode();
                return v;
            case 2:
                boolean v2 = (data[bitPos] & (128 >> endByte)) != 0;
                advanceBitMode();
                return v2;
            default:
                boolean v3 = ((1 & ((data[bitPos] & 255) >> endByte)) == 1);
                advanceBitsMode(1);
                return v3;
        }
    }

    /**
     * Mode 1 follows readBits, mode 2 follows readBitsAfterPrefix, and other modes read
     * least-significant first. Example for the last: bit offset 5 and numBits 6 take the top 3
     * bits of the current byte as bits 0..2, then the next byte shifted left by 3, and the mask
     * keeps 6 bits.
     */
    public int readNBits(int numBits) {
        switch (mode) {
            case 1: {
                int result = 0;
                if (numBits == 0) {
                    return result;
                }
                bitPos += numBits;
                int value = 0;
                int bitPos2;
                while (true) {
                    bitPos2 = bitPos;
                    if (bitPos2 <= 8) {
                        break;
                    }
                    bitPos2 -= 8;
                    bitPos = bitPos2;
                    value |= (data[bytePos++] & 255) << bitPos2;
                }
                byte[] bArr = data;
                int i = bytePos;
                result = (-1 >>> (32 - numBits)) & (value | ((bArr[i] & 255) >> (8 - bitPos2)));
                if (bitPos2 == 8) {
                    bitPos = 0;
                    bytePos = i + 1;
                }
                validatePosition();
                return result;
            }
            case 2: {
                endByte += numBits;
                int bytePos3 = 0;
                while (true) {
                    int i2 = endByte;
                    if (i2 <= 8) {
                        byte[] bArr2 = data;
                        int bitPos2 = bitPos;
                        int i3 = bitPos2;
                        int result3 = (-1 >>> (32 - numBits)) & (((bArr2[bitPos2] & 255) >> (8 - i2)) | bytePos3);
                        if (i2 == 8) {
                            endByte = 0;
                            // On finishing a byte, step over an emulation prevention byte if one
                            // comes next, as skipBit does.
                            bitPos = i3 + (isEmulationPreventionByte(i3 + 1) ? 2 : 1);
                        }
                        validatePosition();
                        return result3;
                    }
                    endByte = i2 - 8;
                    byte[] bArr3 = data;
                    int i4 = bitPos;
                    bytePos3 |= (bArr3[bitPos] & 255) << endByte;
                    bitPos = i4 + (isEmulationPreventionByte(i4 + 1) ? 2 : 1);
                }
            }
            default: {
                int startBitPos = bitPos;
                int bitsInFirstByte = Math.min(numBits, 8 - endByte);
                byte[] bArr4 = data;
                int nextBitPos = startBitPos + 1;
                int bitMask3 = 0xFF >> (8 - bitsInFirstByte);
                int value = ((bArr4[startBitPos] & 255) >> endByte) & bitMask3;
                while (bitsInFirstByte < numBits) {
                    value |= (bArr4[nextBitPos] & 255) << bitsInFirstByte;
                    bitsInFirstByte += 8;
                    nextBitPos++;
                }
                advanceBitsMode(numBits);
                return value & (-1 >>> (32 - numBits));
            }
        }
    }

    /**
     * Same algorithm as readBytes, but checked with validatePosition, so the check depends on
     * mode.
     */
    public void readRawBytes(int numBits, byte[] buffer) {
        int remainingBytes = numBits >> 3;
        for (int i = 0; i < remainingBytes; i++) {
            byte[] bArr = data;
            int i2 = bytePos;
            bytePos = i2 + 1;
            int shift = bitPos;
            byte value = (byte) (bArr[i2] << shift);
            buffer[i] = value;
            buffer[i] = (byte) (((255 & bArr[i2 + 1]) >> (8 - shift)) | value);
        }
        int remainingBits = numBits & 7;
        if (remainingBits != 0) {
            int i3 = remainingBytes;
            byte masked = (byte) (buffer[i3] & (255 >> remainingBits));
            buffer[i3] = masked;
            int i4 = bitPos;
            if (i4 + remainingBits > 8) {
                buffer[i3] = (byte) (masked | ((data[bytePos++] & 255) << i4));
                bitPos = i4 - 8;
            }
            int i6 = bitPos + remainingBits;
            bitPos = i6;
            int i7 = bytePos;
            buffer[i3] = (byte) (((byte) (((255 & data[i7]) >> (8 - i6)) << (8 - remainingBits))) | buffer[i3]);
            if (i6 == 8) {
                bitPos = 0;
                bytePos = i7 + 1;
            }
            validatePosition();
        }
    }

    public long readUnsignedLongMode(int numBits) {
        if (numBits <= 32) {
            long value = (long) readNBits(numBits);
            String str = ByteConstants.TAG;
            return value & 0xFFFFFFFFL;
        }
        long high = (long) readNBits(numBits - 32);
        long low = (long) readNBits(32);
        String str2 = ByteConstants.TAG;
        return (low & 0xFFFFFFFFL) | ((high & 0xFFFFFFFFL) << 32);
    }

    /**
     * Needs alignment, then copies numBytes straight from bytePos.
     */
    public void readAlignedBytes(int numBytes, byte[] buffer) {
        Preconditions.checkState(bitPos == 0);
        System.arraycopy(data, bytePos, buffer, 0, numBytes);
        bytePos += numBytes;
        validatePosition();
    }

    public int readUnsignedExpGolombValue() {
        int leadingZeros = 0;
        while (!readBitFlag()) {
            leadingZeros++;
        }
        int prefix = (1 << leadingZeros) - 1;
        int suffix = 0;
        if (leadingZeros > 0) {
            suffix = readNBits(leadingZeros);
        }
        return prefix + suffix;
    }

    /**
     * Maps unsigned codes to signed values: 0 to 0, 1 to 1, 2 to -1, 3 to 2, 4 to -2. Odd codes
     * are positive.
     */
    public int readSignedExpGolomb() {
        int exp = readUnsignedExpGolombValue();
        return ((exp + 1) / 2) * (exp % 2 == 0 ? -1 : 1);
    }

    /**
     * Byte-offset layout with capacityBits stored as the limit in endByte, unchecked until a later
     * move.
     */
    public void resetBuffer(int capacityBits, byte[] newData) {
        this.data = newData;
        this.bytePos = 0;
        this.bitPos = 0;
        this.endByte = capacityBits;
    }

    public void setSource(BufferSlice bufferSlice) {
        byte[] bArr = bufferSlice.data;
        int limit = bufferSlice.limit;
        resetBuffer(limit, bArr);
        seekToBit(bufferSlice.offset * 8);
    }

    public void seekToBit(int position) {
        this.bytePos = position / 8;
        this.bitPos = position - (position / 8 * 8);
        validatePosition();
    }

    public boolean isEmulationPreventionByte(int bytePos) {
        if (2 <= bytePos && bytePos < this.bytePos) {
            byte[] bArr = this.data;
            if (bArr[bytePos] == 3 && bArr[bytePos - 2] == 0 && bArr[bytePos - 1] == 0) {
                return true;
            }
        }
        return false;
    }

    public void advanceBitMode() {
        switch (mode) {
            case 1:
                bitPos++;
                if (bitPos == 8) {
                    bitPos = 0;
                    bytePos++;
                }
                validatePosition();
                return;
            default:
                endByte++;
                if (endByte == 8) {
                    endByte = 0;
                    bitPos += isEmulationPreventionByte(bitPos + 1) ? 2 : 1;
                }
                validatePosition();
                return;
        }
    }

    /**
     * Mode 1 moves in the byte-offset layout. Mode 2 moves in the emulation-aware layout and skips
     * emulation bytes. Other modes use the same fields as mode 2 without skipping and run the
     * emulation-aware check inline.
     */
    public void advanceBitsMode(int numBits) {
        switch (mode) {
            case 1: {
                int i = bytePos + (numBits / 8);
                bytePos = i;
                int rem = numBits - ((numBits / 8) * 8);
                int i2 = bitPos + rem;
                bitPos = i2;
                if (i2 > 7) {
                    bytePos = i + 1;
                    bitPos = i2 - 8;
                }
                validatePosition();
                return;
            }
            case 2: {
                int oldBitPos = bitPos;
                int i3 = bitPos + (numBits / 8);
                bitPos = i3;
                int rem2 = numBits - ((numBits / 8) * 8);
                int i4 = endByte + rem2;
                endByte = i4;
                if (i4 > 7) {
                    bitPos = i3 + 1;
                    endByte = i4 - 8;
                }
                for (int next = oldBitPos + 1; next <= bitPos; next++) {
                    if (isEmulationPreventionByte(next)) {
                        bitPos++;
                        next += 2;
                    }
                }
                validatePosition();
                return;
            }
            default: {
                int i5 = bitPos + (numBits / 8);
                bitPos = i5;
                int rem3 = numBits - ((numBits / 8) * 8);
                int i6 = rem3 + endByte;
                endByte = i6;
                if (i6 > 7) {
                    bitPos = i5 + 1;
                    endByte = i6 - 8;
                }
                boolean valid = false;
                if (bitPos >= 0) {
                    int i8 = this.bytePos;
                    valid = bitPos < i8 || (bitPos == i8 && endByte == 0);
                }
                Preconditions.checkState(valid);
                return;
            }
        }
    }

    public void skipAlignedBytes(int numBytes) {
        Preconditions.checkState(bitPos == 0);
        bytePos += numBytes;
        validatePosition();
    }

    public int bitsRemainingMode() {
        return (this.endByte - bytePos) * 8 - bitPos;
    }

    /**
     * Emulation-aware, most-significant-first read used for Exp-Golomb suffixes. endByte grows by
     * numBits, and whole bytes are taken while it is over 8. Each finished byte steps over a
     * following emulation prevention byte.
     */
    public int readBitsAfterPrefix(int numBits) {
        byte[] bArr = data;
        endByte += numBits;
        int value = 0;
        while (true) {
            int i = endByte;
            if (i <= 8) {
                int i2 = bitPos;
                int combined = ((bArr[i2] & 255) >> (8 - i)) | value;
                int shift = 32 - numBits;
                if (i == 8) {
                    endByte = 0;
                    bitPos = i2 + (isEmulationPreventionAt(i2 + 1) ? 2 : 1);
                }
                int result = (-1 >>> shift) & combined;
                assertPositionValid();
                return result;
            }
            endByte = i - 8;
            int i3 = bitPos;
            value |= (bArr[i3] & 255) << endByte;
            bitPos = i3 + (isEmulationPreventionAt(i3 + 1) ? 2 : 1);
        }
    }

    /**
     * Mode 5 returns the aligned byte position; every other mode decodes a signed Exp-Golomb
     * value.
     */
    public int readSignedOrPosition() {
        switch (mode) {
            case 5:
                boolean z = bitPos == 0;
                Assertions.checkState(z);
                return bytePos;
            default:
                int exp = readUnsignedExpGolomb();
                return ((exp + 1) / 2) * (exp % 2 == 0 ? -1 : 1);
        }
    }

    /**
     * Least-significant-first read, like the default branch of readNBits, then moves with
     * skipBitsChecked.
     */
    public int readBitsAndSkip(int numBits) {
        int bytePos2 = bitPos;
        int bitsInFirstByte = Math.min(numBits, 8 - endByte);
        int nextBitPos = bytePos2 + 1;
        byte[] bArr = data;
        int bitMask = 0xFF >> (8 - bitsInFirstByte);
        int result = ((bArr[bytePos2] & 255) >> endByte) & bitMask;
        while (bitsInFirstByte < numBits) {
            result |= (bArr[nextBitPos] & 255) << bitsInFirstByte;
            bitsInFirstByte += 8;
            nextBitPos++;
        }
        skipBitsChecked(numBits);
        return result & (-1 >>> (32 - numBits));
    }

    /**
     * Emulation-aware fields, with no emulation skipping.
     */
    public void skipBitsChecked(int numBits) {
        int i = bitPos + (numBits / 8);
        bitPos = i;
        int rem = numBits - ((numBits / 8) * 8);
        int i2 = endByte + rem;
        endByte = i2;
        if (i2 > 7) {
            bitPos = i + 1;
            endByte = i2 - 8;
        }
        boolean valid = false;
        if (bitPos >= 0) {
            int i3 = bitPos;
            int i4 = this.bytePos;
            if (bitPos < i4 || (i3 == i4 && endByte == 0)) {
                valid = true;
            }
        }
        Assertions.checkState(valid);
    }

    /**
     * The byte index and bit offset start at 0; marker is not stored.
     */
    public BitReader(byte[] data, int endByte, int mode, byte marker) {
        this.mode = mode;
        this.data = data;
        this.endByte = endByte;
    }
}
