/*
 * Sets up registry entries for a KMS-backed AEAD key type and maps between the key's Variant and
 * the protobuf OutputPrefixType. A static initializer builds four entries: a key manager, key
 * serialization, key format manager and key format serialization. Both conversions accept only
 * TINK and RAW and throw GeneralSecurityException for anything else.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KmsAeadProtoSerialization {
    public static final KeyManagerEntry keyManager;
    public static final KeySerializationEntry keySerialization;
    public static final KeyFormatManager keyFormatManager;
    public static final KeyFormatSerialization keyFormatSerialization;

    static {
        // One TypeUrl is shared by both serialization entries, so keys and key formats refer to
        // the same type.
        TypeUrl typeUrl = TypeUrls.of("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        keyManager = new KeyManagerEntry(KmsKey.class, new KeyFactoryFunction(20));
        keySerialization = new KeySerializationEntry(typeUrl, new KeySerializerFunction(20));

        keyFormatManager = new KeyFormatManager(KmsKeyFormat.class, new KeyFormatFactory(20));
        keyFormatSerialization = new KeyFormatSerialization(typeUrl, new KeyFormatSerializer(20));
    }

    public static OutputPrefixType toOutputPrefixType(Variant variant) throws GeneralSecurityException {
        if (Variant.TINK.equals(variant)) {
            return OutputPrefixType.TINK;
        } else if (Variant.RAW.equals(variant)) {
            return OutputPrefixType.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.value));
        }
    }

    public static Variant toVariant(OutputPrefixType ot) throws GeneralSecurityException {
        // Only TINK (ordinal 1) and RAW (ordinal 3) are supported
        switch (ot.ordinal()) {
            case 1:
                return Variant.TINK;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + ot.getNumber());
            case 3:
                return Variant.RAW;
        }
    }

}
