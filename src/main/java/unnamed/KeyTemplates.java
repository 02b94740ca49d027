/*
 * Builds seven fixed parameter sets once, at class load, and keeps them in public constants. Each
 * set comes from its own builder or factory inside its own try block. Any failure is rethrown
 * wrapped in zzgnt, which has to be unchecked because a static initializer cannot throw a checked
 * exception, so one failure leaves the whole class unusable. The two GCM sets differ only in key
 * size, 16 versus 32, and so do the two EAX sets.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgnt;

public abstract class KeyTemplates {
    public static final GcmParameters gcm128;
    public static final GcmParameters gcm256;
    public static final EaxParameters eax128;
    public static final EaxParameters eax256;
    public static final CtrHmacParameters ctrHmac128;
    public static final CtrHmacParameters ctrHmac256;
    public static final SaltedParameters salted;

    static {
        // The EAX builders take OutputVariant.STANDARD rather than the GCM variant. Both CTR-HMAC
        // builders share the same hash type and variant.
        CtrHmacVariant ctrHmacVariant = CtrHmacVariant.STANDARD;
        HashType hashType = HashType.DEFAULT;
        OutputVariant outputVariant = OutputVariant.STANDARD;
        GcmVariant gcmVariant = GcmVariant.STANDARD;
        // Each result goes through a local so that the final field is assigned exactly once, after
        // its try block completes.
        GcmParameters gcm128Result;
        try {
            GcmParametersBuilder builder = new GcmParametersBuilder(22);
            // The IV and tag sizes are left to the builder's defaults; only the key size is set.
            builder.withDefaultIvSize();
            builder.withKeySize(16);
            builder.withDefaultTagSize();
            builder.variant = gcmVariant;
            gcm128Result = builder.build();
        } catch (Exception e) {
            throw new zzgnt(e);
        }
        gcm128 = gcm128Result;
        GcmParameters gcm256Result;
        try {
            GcmParametersBuilder builder = new GcmParametersBuilder(22);
            builder.withDefaultIvSize();
            builder.withKeySize(32);
            builder.withDefaultTagSize();
            builder.variant = gcmVariant;
            gcm256Result = builder.build();
        } catch (Exception e) {
            throw new zzgnt(e);
        }
        gcm256 = gcm256Result;
        EaxParameters eax128Result;
        try {
            EaxParametersBuilder builder = new EaxParametersBuilder(22);
            // Unlike GCM, EAX sets the IV size explicitly to 16 and keeps the default tag size.
            builder.withIvSize(16);
            builder.withKeySize(16);
            builder.withDefaultTagSize();
            builder.variant = outputVariant;
            eax128Result = builder.build();
        } catch (Exception e) {
            throw new zzgnt(e);
        }
        eax128 = eax128Result;
        EaxParameters eax256Result;
        try {
            EaxParametersBuilder builder = new EaxParametersBuilder(22);
            builder.withIvSize(16);
            builder.withKeySize(32);
            builder.withDefaultTagSize();
            builder.variant = outputVariant;
            eax256Result = builder.build();
        } catch (Exception e) {
            throw new zzgnt(e);
        }
        eax256 = eax256Result;
        CtrHmacParameters ctrHmac128Result;
        try {
            // All four sizes are explicit here: AES key 16, HMAC key 32, tag 16, IV 16.
            CtrHmacParametersBuilder builder = new CtrHmacParametersBuilder(16);
            builder.withAesKeySize(16);
            builder.withHmacKeySize(32);
            builder.withTagSize(16);
            builder.withIvSize(16);
            builder.hashType = hashType;
            builder.variant = ctrHmacVariant;
            ctrHmac128Result = builder.build();
        } catch (Exception e) {
            throw new zzgnt(e);
        }
        ctrHmac128 = ctrHmac128Result;
        CtrHmacParameters ctrHmac256Result;
        try {
            CtrHmacParametersBuilder builder = new CtrHmacParametersBuilder(16);
            // Compared with the 128 set, only the AES key and the tag grow, to 32; the HMAC key
            // and IV stay at 32 and 16.
            builder.withAesKeySize(32);
            builder.withHmacKeySize(32);
            builder.withTagSize(32);
            builder.withIvSize(16);
            builder.hashType = hashType;
            builder.variant = ctrHmacVariant;
            ctrHmac256Result = builder.build();
        } catch (Exception e) {
            throw new zzgnt(e);
        }
        ctrHmac256 = ctrHmac256Result;
        SaltedParameters saltedResult;
        try {
            // Built with a factory instead of a builder, using the ALTERNATE output variant and
            // the value 8.
            saltedResult = SaltedParameters.create(OutputVariant.ALTERNATE, 8);
        } catch (Exception e) {
            throw new zzgnt(e);
        }
        salted = saltedResult;
    }
}
