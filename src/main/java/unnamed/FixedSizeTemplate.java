/*
 * SizeSpec variant that wraps a single FixedSizeValue.
 */
package unnamed;

public final class FixedSizeTemplate extends SizeSpec
{

    public final FixedSizeValue value;

    public FixedSizeTemplate(FixedSizeValue fixedsizevalue)
    {
        value = fixedsizevalue;
    }
}
