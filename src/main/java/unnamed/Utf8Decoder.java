/*
 * Decodes UTF-8 byte ranges from an array or a ByteBuffer into Strings, throwing zzgyg when a
 * multi-byte sequence is cut off by the range end. It also serves as a result callback whose
 * action is picked by kind. Both decoders copy ASCII runs directly and pass 2-, 3- and 4-byte
 * sequences to Utf8Util, choosing the length from the lead byte's signed value.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyg;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

public final class Utf8Decoder implements ResultCallback3, Releasable2 {
  /**
   * Selects the branch taken in onResult.
   */
  public final int kind;


   public Utf8Decoder(int kind) {
	   this.kind = kind;
   }

   public static String decodeUtf8(int index, byte[] bytes, int size) throws zzgyg {
      int length = bytes.length;
      // ORing the remaining length with index and size gives a negative value if any of them is
      // negative, so one test rejects both negative arguments and ranges past the end. With length
      // 10, index 8 and size 4, 10-8-4 is -2, so it throws.
      if((length - index - size | (index | size)) < 0) {
         throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(length), Integer.valueOf(index), Integer.valueOf(size)));
      }
      int end = index + size;
      // size chars are always enough. Sequences of 1 to 3 bytes yield one char, and a 4-byte
      // sequence yields two.
      char[] chars = new char[size];
      int count = 0;

      // leading ASCII run
      while(index < end) {
         byte value = bytes[index];
         // A negative signed byte has its high bit set, which ends the ASCII fast path.
         if(value < 0) {
            break;
         }

         ++index;
         chars[count] = (char)value;
         ++count;
      }

      while(index < end) {
         int next = index + 1;
         byte value = bytes[index];
         // After one ASCII byte, the inner loop copies the rest of the run without going back
         // through classification.
         if(value >= 0) {
            chars[count] = (char)value;
            ++count;
            index = next;

            while(index < end) {
               byte ascii = bytes[index];
               if(ascii < 0) {
                  break;
               }

               ++index;
               chars[count] = (char)ascii;
               ++count;
            }
         } else if(value < -32) {
            if(next >= end) {
               throw new zzgyg("Protocol message had invalid UTF-8.");
            }

            Utf8Util.decode2(value, bytes[next], chars, count);
            index += 2;
            count += 1;
         } else if(value >= -16) {
            if(next >= end - 2) {
               throw new zzgyg("Protocol message had invalid UTF-8.");
            }

            Utf8Util.decode4(value, bytes[next], bytes[index + 2], bytes[index + 3], chars, count);
            index += 4;
            count += 2;
         } else {
            if(next >= end - 1) {
               throw new zzgyg("Protocol message had invalid UTF-8.");
            }

            Utf8Util.decode3(value, bytes[next], bytes[index + 2], chars, count);
            index += 3;
            count += 1;
         }
      }

      // Only the count chars actually written become the String.
      return new String(chars, 0, count);
   }

   /**
    * Same algorithm using absolute get(int), so the buffer's position is left unchanged; bounds
    * are checked against limit.
    */
   public static final String decodeUtf8Buffer(ByteBuffer buffer, int position, int length) throws zzgyg {
      if((buffer.limit() - position - length | (position | length)) < 0) {
         throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", Integer.valueOf(buffer.limit()), Integer.valueOf(position), Integer.valueOf(length)));
      }
      int end = position + length;
      char[] chars = new char[length];
      int count = 0;

      // leading ASCII run
      while(position < end) {
         byte value = buffer.get(position);
         if(value < 0) {
            break;
         }

         ++position;
         chars[count] = (char)value;
         ++count;
      }

      while(position < end) {
         int next = position + 1;
         byte value = buffer.get(position);
         if(value >= 0) {
            chars[count] = (char)value;
            ++count;
            position = next;

            while(position < end) {
               byte ascii = buffer.get(position);
               if(ascii < 0) {
                  break;
               }

               ++position;
               chars[count] = (char)ascii;
               ++count;
            }
         } else if(value < -32) {
            if(next >= end) {
               throw new zzgyg("Protocol message had invalid UTF-8.");
            }

            Utf8Util.decode2(value, buffer.get(next), chars, count);
            position += 2;
            count += 1;
         } else if(value >= -16) {
            if(next >= end - 2) {
               throw new zzgyg("Protocol message had invalid UTF-8.");
            }

            Utf8Util.decode4(value, buffer.get(next), buffer.get(position + 2), buffer.get(position + 3), chars, count);
            position += 4;
            count += 2;
         } else {
            if(next >= end - 1) {
               throw new zzgyg("Protocol message had invalid UTF-8.");
            }

            Utf8Util.decode3(value, buffer.get(next), buffer.get(position + 2), chars, count);
            position += 3;
            count += 1;
         }
      }

      return new String(chars, 0, count);
   }

   @Override
   public void onResult(Object result) {
	   int kind = this.kind;
	   switch(kind) {
	   case 2:
		   Subscriber ctx = (Subscriber)result;
	         int value = Constants.VALUE;
	         ctx.schedule(ctx.getState(), 1, new Utf8Decoder(4));
	         break;
	   case 3:
	   case 4:
	   case 5:
	   case 6:
	   case 7:
		   Subscription subscription = (Subscription)result;
	         break;
	   default:
		   ((ExecutorService)result).shutdown();
	   }
   }
}
