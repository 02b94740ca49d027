/*
 * Immutable record of a chunk's offset, length, flags, checksum and payload array, all set once in
 * the constructor.
 */
package unnamed;

public final class DataChunk {
   public final int offset;
   public final int length;
   public final int flags;
   public final int checksum;
   public final byte[] payload;

   // The first argument is not stored
   public DataChunk(int ignored, int offset, int length, int flags, int checksum, byte[] payload) {
      this.offset = offset;
      this.length = length;
      this.flags = flags;
      this.checksum = checksum;
      this.payload = payload;
   }
}
