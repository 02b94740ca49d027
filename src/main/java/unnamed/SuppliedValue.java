/*
 * Supplies a value built from the stored int. Mode 0 uses ValueSources.create and any other mode
 * uses createAlternative.
 */
package unnamed;

public final class SuppliedValue implements yads.ValueSupplier {
    public final int mode;
    public final int value;

    /**
     * The constructor takes the value before the mode.
     */
    public SuppliedValue(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return yads.ValueSources.create(this.value);
            default:
                return yads.ValueSources.createAlternative(this.value);
        }
    }
}
