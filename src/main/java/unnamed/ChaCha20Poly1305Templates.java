/*
 * Sets up serialization for the ChaCha20Poly1305 key type under its Tink type URL and maps the
 * proto OutputPrefixType to and from ChaChaPolyVariant. The static block runs once at class load
 * and builds four objects that share the same type URL bytes: one pair tied to
 * ChaChaPolyParameters and one pair tied to ChaChaPolyKey. The two mapping methods convert in
 * opposite directions and throw GeneralSecurityException for any value they do not cover.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class ChaCha20Poly1305Templates {
    public static final KeyManager chaCha20Poly1305KeyManager;
    public static final KeySerialization chaCha20Poly1305KeyTemplate;
    public static final KeyFormatManager chaCha20Poly1305ProtoKeyManager;
    public static final KeyFormatSerialization chaCha20Poly1305RawKeyTemplate;

    static {
        TypeUrlBytes typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        chaCha20Poly1305KeyManager = new KeyManager(ChaChaPolyParameters.class, new SerializeFunction(24));
        chaCha20Poly1305KeyTemplate = new KeySerialization(typeUrl, new ParseFunction(24, (byte) 0));
        chaCha20Poly1305ProtoKeyManager = new KeyFormatManager(ChaChaPolyKey.class, new KeySerializeFunction(24));
        chaCha20Poly1305RawKeyTemplate = new KeyFormatSerialization(typeUrl, new KeyParseFunction(24));
    }

    public static ChaChaPolyVariant toOutputPrefix(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        int i = outputPrefixType.ordinal();
        // Decides by ordinal: 1 gives TINK, 2 or 4 gives CRUNCHY, and 3 gives RAW. Since 2 and 4
        // both map to CRUNCHY, converting back with toProtoOutputPrefixType turns either one into
        // OutputPrefixType.CRUNCHY.
        if (i == 1) {
            return ChaChaPolyVariant.TINK;
        }
        if (i == 2 || i == 4) {
            return ChaChaPolyVariant.CRUNCHY;
        }
        if (i == 3) {
            return ChaChaPolyVariant.RAW;
        }
        // Ordinal 0 and any ordinal above 4 reach this line; the message is built from the value's
        // proto number and the prefix text.
        throw new GeneralSecurityException(CapacityGrowth.prefixed(outputPrefixType.getNumber(), "Unable to parse OutputPrefixType: "));
    }

    public static OutputPrefixType toProtoOutputPrefixType(ChaChaPolyVariant variant) throws GeneralSecurityException {
        // Any variant other than these three falls through to the exception, whose message ends
        // with the variant's name.
        if (ChaChaPolyVariant.TINK.equals(variant)) {
            return OutputPrefixType.TINK;
        }
        if (ChaChaPolyVariant.CRUNCHY.equals(variant)) {
            return OutputPrefixType.CRUNCHY;
        }
        if (ChaChaPolyVariant.RAW.equals(variant)) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.name));
    }
}
