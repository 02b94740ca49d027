/*
 * Builds a text id from the current time, a per-class counter, the process id and a random seed
 * made once when the class loads. The constructor packs the first three into a ten-byte key. It
 * then takes the first twenty characters of the key's hex form, appends the first twelve seed
 * characters and upper-cases the whole string.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class ObjectId {

  public static final String seed = HashUtil.hash(UUID.randomUUID().toString() + System.currentTimeMillis());
  public static final AtomicLong counter = new AtomicLong(0);
  public final String id;

  public ObjectId() {
    long time = new Date().getTime();
    long timeSecond = time / 1000;
    // The epoch time is split into seconds and milliseconds: 1234567 ms gives 1234 seconds and 567
    // millis, and the millis are stored as the bytes 0x02 0x37.
    long timeMillis = time % 1000;
    ByteBuffer timeBuffer = ByteBuffer.allocate(4);
    timeBuffer.putInt((int) timeSecond);
    timeBuffer.order(ByteOrder.BIG_ENDIAN);
    ((Buffer) timeBuffer).position(0);
    byte timeByte[] = timeBuffer.array();
    byte[] milliSecondByte = shortBytes(timeMillis);
    // The counter is cut to 16 bits, so it wraps: the value 65537 encodes as 00 01.
    byte[] counterByte = shortBytes(counter.incrementAndGet());
    byte[] appIdByte = shortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
    byte[] key = new byte[]{timeByte[0], timeByte[1], timeByte[2], timeByte[3], milliSecondByte[0], milliSecondByte[1],
                            counterByte[0], counterByte[1], appIdByte[0], appIdByte[1]};
    String preK = HashUtil.toHex(key);
    id = String.format(Locale.US, "%s%s%s%s", preK.substring(0, 12), preK.substring(12, 16), preK.subSequence(16, 20), seed.substring(0, 12)).toUpperCase(Locale.US);
  }

  public static byte[] shortBytes(long times) {
    short number = (short) times;
    ByteBuffer buffer = ByteBuffer.allocate(2);
    buffer.putShort(number);
    buffer.order(ByteOrder.BIG_ENDIAN);
    ((Buffer) buffer).position(0);
    return buffer.array();
  }

  @Override
  public String toString() {
    return id;
  }

}
