/*
 * Immutable parameters value that holds one ChaChaVariant and derives everything from it. Equality
 * and hashing depend only on that variant. Every variant except NO_PREFIX reports that an ID is
 * required.
 */
package unnamed;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends CipherParameters
{

    public final ChaChaVariant variant;

    public ChaCha20Poly1305Parameters(ChaChaVariant chachavariant)
    {
        variant = chachavariant;
    }

    @Override
    public final boolean hasIdRequirement()
    {
        return variant != ChaChaVariant.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // The instanceof test is false for null, so equals(null) returns false rather than
        // throwing.
        if(!(obj instanceof ChaCha20Poly1305Parameters))
            return false;
        else
            return ((ChaCha20Poly1305Parameters)obj).variant == variant;
    }

    @Override
    public final int hashCode()
    {
        // Including the class object makes the hash differ from a hash of the variant alone, while
        // staying consistent with equals.
        return Objects.hash(new Object[] {
            ChaCha20Poly1305Parameters.class, variant
        });
    }

    @Override
    public final String toString()
    {
        return StringUtils.concat("ChaCha20Poly1305 Parameters (variant: ", variant.name, ")");
    }
}
