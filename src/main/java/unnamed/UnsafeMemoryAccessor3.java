/*
 * Abstract base for typed reads and writes through a sun.misc.Unsafe instance that subclasses
 * receive via the constructor. Most accessors address a field by object plus offset, and their
 * names mark the memory-ordering mode expected: plain, volatile, opaque or ordered. getByte and
 * copyMemory take a raw address instead.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeMemoryAccessor3 {
    public final Unsafe unsafe;

    public abstract boolean getBoolean(Object target, long offset);

    public abstract boolean getBooleanOpaque(Object target, long offset);

    public abstract boolean getBooleanVolatile(Object target, long offset);

    /**
     * Reads from an absolute address, not an object field, so the address must point at valid
     * native memory.
     */
    public abstract byte getByte(long address);

    public abstract double getDouble(Object target, long offset);

    public abstract double getDoubleOpaque(Object target, long offset);

    public abstract double getDoubleVolatile(Object target, long offset);

    public abstract float getFloat(Object target, long offset);

    public abstract float getFloatOpaque(Object target, long offset);

    public abstract float getFloatVolatile(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putBooleanVolatile(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putByteOrdered(Object target, long offset, byte value);

    public abstract void putByteVolatile(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putDoubleVolatile(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract void putFloatOpaque(Object target, long offset, float value);

    public abstract void putFloatVolatile(Object target, long offset, float value);

    public abstract void copyMemory(long address, byte[] bytes, long offset, long length);

    /**
     * The field is final, so the Unsafe passed here stays for the object's life.
     */
    public UnsafeMemoryAccessor3(Unsafe unsafe) {
        this.unsafe = unsafe;
    }
}
