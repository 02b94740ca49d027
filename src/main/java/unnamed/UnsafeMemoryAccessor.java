/*
 * Reads and writes primitive values at raw offsets inside objects. Boolean and byte access goes
 * through MemoryHelper's aligned or unaligned path, depending on MemoryHelper.unalignedSupported.
 * Floats and doubles are stored as their raw int and long bit patterns through Unsafe.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeMemoryAccessor3 {
  public UnsafeMemoryAccessor(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public boolean getBoolean(Object target, long offset) {
    if (MemoryHelper.unalignedSupported) {
      return MemoryHelper.getBooleanUnaligned(target, offset);
    } else {
      return MemoryHelper.getBooleanAligned(target, offset);
    }
  }

  @Override
  public void putBoolean(Object target, long offset, boolean value) {
    if (MemoryHelper.unalignedSupported) {
      // A boolean is stored as byte 1 for true and 0 for false.
      MemoryHelper.putByteUnaligned(target, offset, value ? (byte) 1 : 0);
    } else {
      MemoryHelper.putByteAligned(target, offset, value ? (byte) 1 : 0);
    }
  }

  @Override
  public void putByte(Object target, long offset, byte value) {
    if (MemoryHelper.unalignedSupported) {
      MemoryHelper.putByteUnaligned(target, offset, value);
    } else {
      MemoryHelper.putByteAligned(target, offset, value);
    }
  }

  @Override
  public void putDouble(Object target, long offset, double value) {
    // doubleToLongBits maps every NaN to one canonical pattern, so a NaN payload is not preserved;
    // getDouble reverses the conversion.
    unsafe.putLong(target, offset, Double.doubleToLongBits(value));
  }

  @Override
  public void putFloat(Object target, long offset, float value) {
    unsafe.putInt(target, offset, Float.floatToIntBits(value));
  }

  @Override
  public double getDouble(Object target, long offset) {
    return Double.longBitsToDouble(unsafe.getLong(target, offset));
  }

  @Override
  public float getFloat(Object target, long offset) {
    return Float.intBitsToFloat(unsafe.getInt(target, offset));
  }
}
