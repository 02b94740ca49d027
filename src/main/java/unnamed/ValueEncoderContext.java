/*
 * Writes exactly one string or boolean for a field through a MessageWriter, and a second write
 * throws EncodingException. The caller sets field and inlined before encoding. Booleans go out as
 * the integer 1 or 0.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContext implements ValueOutput {
    /**
     * Nothing here resets it, so one context encodes at most one value over its life.
     */
    public boolean valueEncoded = false;
    public FieldInfo field;
    public final MessageWriter encoder;
    public boolean inlined = false;

    public ValueEncoderContext(MessageWriter encoder) {
        this.encoder = encoder;
    }

    @Override
    public ValueOutput encodeString(String value) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // Set before the write, so a write that throws IOException still counts and a retry is
        // refused.
        this.valueEncoded = true;
        encoder.writeString(field, value, inlined);
        return this;
    }

    @Override
    public ValueOutput encodeBoolean(boolean rawValue) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        // For example, true is written as writeInt(field, 1, inlined).
        encoder.writeInt(field, rawValue ? 1 : 0, inlined);
        return this;
    }
}
