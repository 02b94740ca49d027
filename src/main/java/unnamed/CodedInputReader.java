/*
 * Decodes protocol-buffer wire data from one byte array: tags, varints, zigzag and little-endian
 * fixed-width numbers, and length-prefixed strings and bytes. Every read advances position and
 * checks it against bufferSize, the exclusive end. pushLimit and popLimit shrink and restore that
 * end through recomputeBufferSizeAfterLimit, so a nested message cannot read past its declared
 * length. The varint readers decode up to ten bytes inline when at least ten remain, and otherwise
 * defer to readRawVarint64SlowPath, which checks each byte. Failures raise zzgyg, passed through
 * rethrow so the overrides need not declare it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyg;

import java.util.Arrays;

public final class CodedInputReader extends BaseCodedInput {
    /**
     * The caller's array, held by reference; the reader never writes to it.
     */
    public final byte[] buffer;
    /**
     * Exclusive end index of readable bytes, not a length: off + len at first, lowered while a
     * limit is pushed.
     */
    public int bufferSize;
    /**
     * Bytes that recomputeBufferSizeAfterLimit cut from bufferSize for the current limit, added
     * back before the next recompute.
     */
    public int bufferSizeAdjust;
    /**
     * Tag from the latest readTag, or 0 once the end was reached.
     */
    public int lastTag;
    /**
     * Counted in bytes from startPosition, not as an array index; Integer.MAX_VALUE means no
     * limit.
     */
    public int currentLimit = Integer.MAX_VALUE;
    public int position;
    /**
     * Offset the reader began at; limits and getBytesUntilLimit count from here.
     */
    public final int startPosition;

    public CodedInputReader(final byte[] buffer, final int off, final int len) {
        super();
        this.buffer = buffer;
        // For off 10 and len 20, position starts at 10 and bufferSize at 30.
        this.bufferSize = off + len;
        this.position = off;
        this.startPosition = this.position;
    }

    @Override
    public final double readDouble() {
        // Reinterprets the eight little-endian bytes as IEEE 754 bits, with no numeric conversion.
        return Double.longBitsToDouble(this.readRawLittleEndian64());
    }

    @Override
    public final float readFloat() {
        return Float.intBitsToFloat(this.readRawLittleEndian32());
    }

    @Override
    public final long readUInt64() {
        return this.readRawVarint64();
    }

    @Override
    public final long readInt64() {
        // Same decoding as readUInt64; signed and unsigned values share the 64-bit pattern.
        return this.readRawVarint64();
    }

    @Override
    public final int readInt32() {
        // Goes through readRawVarint32, so a negative value written as a ten-byte varint keeps
        // only its low 32 bits.
        return this.readRawVarint32();
    }

    @Override
    public final long readFixed64() {
        return this.readRawLittleEndian64();
    }

    @Override
    public final int readFixed32() {
        return this.readRawLittleEndian32();
    }

    @Override
    public final boolean readBool() {
        // Any nonzero varint, of any length up to ten bytes, reads as true.
        boolean b = true;
        if (this.readRawVarint64() != 0) {
            return b;
        }
        return false;
    }

    @Override
    public final int readUInt32() {
        return this.readRawVarint32();
    }

    @Override
    public final int readEnum() {
        return this.readRawVarint32();
    }

    @Override
    public final int readSFixed32() {
        return this.readRawLittleEndian32();
    }

    @Override
    public final long readSFixed64() {
        return this.readRawLittleEndian64();
    }

    @Override
    public final int readSInt32() {
        // ZigZag maps small magnitudes to small codes, e.g. 3 decodes to -2 and 4 to 2.
        return BaseCodedInput.decodeZigZag32(this.readRawVarint32());
    }

    @Override
    public final long readSInt64() {
        return BaseCodedInput.decodeZigZag64(this.readRawVarint64());
    }

    @Override
    public final ByteStringValue readBytes() {
        try {
            // The length prefix; the payload must fit between position and bufferSize, so a pushed
            // limit bounds it too.
            int i2 = this.readRawVarint32();
            byte[] bArr = this.buffer;
            if (i2 > 0 && i2 <= this.bufferSize - this.position) {
                ByteStringValue ByteStringValue2 = ByteStringData.copyFrom(this.position, bArr, i2);
                this.position += i2;
                return ByteStringValue2;
            }
            // A zero length consumes nothing past the prefix and returns the shared empty value.
            if (i2 == 0) {
                return ByteStringData.EMPTY;
            }
            if (i2 > 0) {
                int i3 = this.bufferSize;
                int i4 = this.position;
                if (i2 <= i3 - i4) {
                    byte[] bArr3 = Arrays.copyOfRange(bArr, i4, i4 += i2);
                    this.position = i4;
                    return new ByteStringValue(bArr3);
                }
            }
            if (i2 <= 0) {
                throw new zzgyg("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            }
            // Reached when the length is positive but larger than the bytes left before
            // bufferSize.
            throw new zzgyg("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        } catch (final Throwable h) {
            throw rethrow(h);
        }
    }

    @Override
    public final String readString() {
        try {
            int i2 = this.readRawVarint32();
            if (i2 > 0 && i2 <= this.bufferSize - this.position) {
                // Decodes with ProtoInternal.CHARSET; readStringRequireUtf8 differs in decoding
                // through Utf8Decoder instead of the String constructor.
                String str = new String(this.buffer, this.position, i2, ProtoInternal.CHARSET);
                this.position += i2;
                return str;
            }
            if (i2 == 0) {
                return "";
            }
            if (i2 < 0) {
                throw new zzgyg("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            }
            throw new zzgyg("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        } catch (final Throwable h) {
            throw rethrow(h);
        }
    }

    @Override
    public final String readStringRequireUtf8() {
        try {
            int i = this.readRawVarint32();
            String result;
            if (i > 0 && i <= this.bufferSize - this.position) {
                int i3 = this.position;
                Utf8Support.processor.getClass();
                result = (String) Utf8Decoder.decodeUtf8(i3, this.buffer, i);
                // Position moves past the payload only after decoding returns, so a throw from the
                // decoder leaves it at the start of the payload.
                this.position += i;
            } else {
                if (i == 0) {
                    result = "";
                } else {
                    if (i > 0) {
                        throw new zzgyg("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                    }
                    throw new zzgyg("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
                }
            }
            return result;
        } catch (final Throwable h) {
            throw rethrow(h);
        }
    }

    @Override
    public final int readTag() {
        try {
            // Returning 0 at the end, instead of throwing, is how a caller learns the message is
            // finished.
            if (this.isAtEnd()) {
                this.lastTag = 0;
                return 0;
            }
            int tag = this.readRawVarint32();
            this.lastTag = tag;
            // The low three bits hold the wire type and the rest the field number, which may not
            // be 0: tag 8 is field 1 with wire type 0, while tag 5 is field 0 and is rejected.
            if (tag >>> 3 == 0) {
                throw new zzgyg("Protocol message contained an invalid tag (zero).");
            }
            return tag;
        } catch (final Throwable h) {
            throw rethrow(h);
        }
    }

    @Override
    public final void checkLastTagWas() throws zzgyg {
        // Passes only when the last readTag reached the end and stored 0.
        if (this.lastTag != 0) {
            throw new zzgyg("Protocol message end-group tag did not match expected tag.");
        }
    }

    @Override
    public final boolean isAtEnd() {
        // Compares with bufferSize, so inside a pushed limit this is true at the limit, not only
        // at the array's end.
        return this.position == this.bufferSize;
    }

    @Override
    public final int pushLimit(final int byteLimit) throws zzgyg {
        // byteLimit counts from the current position.
        if (byteLimit < 0) {
            throw new zzgyg("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int getBytesUntilLimit = this.getBytesUntilLimit();
        // Turns the limit into a count from startPosition by adding the bytes already consumed,
        // e.g. 5 consumed plus byteLimit 10 gives 15.
        int n = getBytesUntilLimit + byteLimit;
        // A huge byteLimit overflows int and turns n negative.
        if (n < 0) {
            throw new zzgyg("Failed to parse the message.");
        }
        int n2 = this.currentLimit;
        // A nested limit may not reach past the enclosing one.
        if (n > n2) {
            throw new zzgyg("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
        }
        this.currentLimit = n;
        this.recomputeBufferSizeAfterLimit();
        // The caller passes this old limit to popLimit once the nested message is read, so limits
        // must be popped in reverse order of pushing.
        return n2;
    }

    @Override
    public final int getBytesUntilLimit() {
        // Counts bytes consumed since startPosition; pushLimit adds this to the new limit.
        return this.position - this.startPosition;
    }

    @Override
    public final void popLimit(final int oldLimit) {
        this.currentLimit = oldLimit;
        this.recomputeBufferSizeAfterLimit();
    }

    /**
     * Adds back the earlier trim, then trims again if more bytes remain than currentLimit allows.
     * With startPosition 0, 100 bytes and limit 30, adjust becomes 70 and bufferSize 30. Popping
     * back to Integer.MAX_VALUE restores bufferSize 100 and sets adjust to 0.
     */
    public final void recomputeBufferSizeAfterLimit() {
        int n = this.bufferSize + this.bufferSizeAdjust;
        this.bufferSize = n;
        int n2 = n - this.startPosition;
        final int currentLimit = this.currentLimit;
        if (n2 > currentLimit) {
            this.bufferSize = n - (this.bufferSizeAdjust = n2 - currentLimit);
        }
        else {
            this.bufferSizeAdjust = 0;
        }
    }

    public final int readRawLittleEndian32() {
        try {
            int position = this.position;
            // Checked before position advances, so a short buffer leaves position unchanged.
            if (this.bufferSize - position < 4) {
                throw new zzgyg("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            }
            this.position = position + 4;
            byte[] buffer = this.buffer;
            // Least significant byte first: bytes 01 02 00 00 give 0x0201, that is 513.
            return (buffer[position + 3] & 0xFF) << 24 | ((buffer[position] & 0xFF) | (buffer[position + 1] & 0xFF) << 8 | (buffer[position + 2] & 0xFF) << 16);
        } catch (final Throwable h) {
            throw rethrow(h);
        }
    }

    public final int readRawVarint32() {
        // Decodes 7 bits per byte, lowest group first; the top bit of each byte marks that another
        // byte follows.
        int position = this.position;
        final int bufferSize = this.bufferSize;
        if (bufferSize != position) {
            final int position2 = position + 1;
            final byte[] buffer = this.buffer;
            final byte b = buffer[position];
            // A single byte under 0x80 is the whole value, e.g. 0x05 is 5.
            if (b >= 0) {
                this.position = position2;
                return b;
            }
            // Fast path: enough bytes remain for a full varint
            if (bufferSize - position2 >= 9) {
                int next = position + 2;
                // Bytes are joined by XOR with sign extension, and each constant then cancels the
                // continuation and sign bits. For 0xAC 0x02, b is -84, x is 0xFFFFFEAC and
                // negative, and x ^ 0xffffff80 gives 0x12C, that is 300, after two bytes.
                final int x = buffer[position2] << 7 ^ b;
                int result;
                if (x < 0) {
                    result = x ^ 0xffffff80;
                } else {
                    int cursor = position + 3;
                    final int y = buffer[next] << 14 ^ x;
                    if (y < 0) {
                        next = position + 4;
                        final int z = y ^ buffer[cursor] << 21;
                        if (z >= 0) {
                            cursor = position + 5;
                            final byte fifth = buffer[next];
                            // Only the low four bits of the fifth byte fit in an int; its higher
                            // bits shift out.
                            result = z ^ fifth << 28 ^ 0xfe03f80;
                            if (fifth < 0) {
                                // Skip the upper bytes of a 64-bit varint
                                next = position + 6;
                                if (buffer[cursor] < 0) {
                                    cursor = position + 7;
                                    if (buffer[next] >= 0) {
                                        next = cursor;
                                    } else {
                                        next = position + 8;
                                        if (buffer[cursor] < 0) {
                                            cursor = position + 9;
                                            if (buffer[next] >= 0) {
                                                next = cursor;
                                            } else {
                                                // A tenth byte with its top bit still set is
                                                // malformed; the slow path rereads from the
                                                // unchanged position and raises the error.
                                                position += 10;
                                                if (buffer[cursor] < 0) {
                                                    return (int) this.readRawVarint64SlowPath();
                                                }
                                                next = position;
                                            }
                                        }
                                    }
                                }
                            } else {
                                next = cursor;
                            }
                        } else {
                            result = 0xffe03f80 ^ z;
                        }
                    } else {
                        result = y ^ 0x3f80;
                        next = cursor;
                    }
                }
                this.position = next;
                return result;
            }
        }
        // Reached on empty input or when fewer than ten bytes remain; the slow path checks every
        // byte against bufferSize.
        return (int) this.readRawVarint64SlowPath();
    }

    public final long readRawLittleEndian64() {
        try {
            int position = this.position;
            if (this.bufferSize - position < 8) {
                throw new zzgyg("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            }
            this.position = position + 8;
            byte[] buffer = this.buffer;
            return (buffer[position] & 0xFFL) | (buffer[position + 1] & 0xFFL) << 8 | (buffer[position + 2] & 0xFFL) << 16 | (buffer[position + 3] & 0xFFL) << 24 | (buffer[position + 4] & 0xFFL) << 32 | (buffer[position + 5] & 0xFFL) << 40 | (buffer[position + 6] & 0xFFL) << 48 | (buffer[position + 7] & 0xFFL) << 56;
        } catch (final Throwable h) {
            throw rethrow(h);
        }
    }

    /**
     * Same scheme as readRawVarint32, but keeps the payload of all ten bytes in a long; each
     * constant clears the continuation bits of the bytes used so far.
     */
    public final long readRawVarint64() {
        int position = this.position;
        final int bufferSize = this.bufferSize;
        if (bufferSize != position) {
            final int position2 = position + 1;
            final byte[] buffer = this.buffer;
            final byte b = buffer[position];
            if (b >= 0) {
                this.position = position2;
                return b;
            }
            // Fast path: enough bytes remain for a full varint
            if (bufferSize - position2 >= 9) {
                int next = position + 2;
                final int x = buffer[position2] << 7 ^ b;
                long result;
                if (x < 0) {
                    result = x ^ 0xffffff80;
                } else {
                    int cursor = position + 3;
                    final int y = buffer[next] << 14 ^ x;
                    if (y >= 0) {
                        result = y ^ 0x3f80;
                        next = cursor;
                    } else {
                        next = position + 4;
                        final int z = y ^ buffer[cursor] << 21;
                        if (z < 0) {
                            result = 0xffe03f80 ^ z;
                        } else {
                            cursor = position + 5;
                            // From the fifth byte on the work moves to long, so shifts of 28 and
                            // more keep their bits.
                            long value = z ^ (long) buffer[next] << 28;
                            if (value < 0L) {
                                next = position + 6;
                                long value2 = value ^ (long) buffer[cursor] << 35;
                                if (value2 < 0L) {
                                    result = value2 ^ -34093383808L;
                                } else {
                                    cursor = position + 7;
                                    value = value2 ^ (long) buffer[next] << 42;
                                    if (value >= 0L) {
                                        result = value ^ 4363953127296L;
                                        next = cursor;
                                    } else {
                                        next = position + 8;
                                        value2 = value ^ (long) buffer[cursor] << 49;
                                        if (value2 >= 0L) {
                                            cursor = position + 9;
                                            result = value2 ^ (long) buffer[next] << 56 ^ 0xfe03f80fe03f80L;
                                            if (result < 0L) {
                                                position += 10;
                                                if (buffer[cursor] < 0L) {
                                                    return this.readRawVarint64SlowPath();
                                                }
                                                next = position;
                                            } else {
                                                next = cursor;
                                            }
                                        } else {
                                            result = value2 ^ -558586000294016L;
                                        }
                                    }
                                }
                            } else {
                                result = value ^ 266354560L;
                                next = cursor;
                            }
                        }
                    }
                }
                this.position = next;
                return result;
            }
        }
        return this.readRawVarint64SlowPath();
    }

    public final long readRawVarint64SlowPath() {
        try {
            long n = 0L;
            // Ten rounds of 7 bits cover 64 bits; the tenth byte's group lands at shift 63, so
            // only its lowest bit survives.
            for (int i = 0; i < 64; i += 7) {
                final int position = this.position;
                if (position == this.bufferSize) {
                    throw new zzgyg("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                }
                this.position = position + 1;
                final byte b = this.buffer[position];
                n |= (long)(b & 0x7F) << i;
                if ((b & 0x80) == 0x0) {
                    return n;
                }
            }
            // All ten bytes had the continuation bit set.
            throw new zzgyg("CodedInputStream encountered a malformed varint.");
        } catch (final Throwable h) {
            throw rethrow(h);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // T is inferred as RuntimeException at each throw rethrow(h) site, so zzgyg escapes as it
        // is, unwrapped and undeclared.
        throw (T) e;
    }
}
