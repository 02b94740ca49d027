/*
 * Holds sample bytes in a singly linked list of `AllocationNode` ranges, each backed by a
 * 65536-byte `BufferChunk` from a shared `BufferAllocator` pool. `firstNode` is the oldest
 * retained range, `readNode` the range reads resume from and `writeNode` the range being filled.
 * `reserveSpace` attaches a chunk lazily and reports how much of the write node is left.
 * `discardTo` hands fully consumed chunks back to the pool. The static `readSample` parses an
 * optional encryption header and supplemental data, then copies the payload into an `InputBuffer`.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleDataQueue {
    public final BufferAllocator allocator;
    public final ByteSource scratch;
    public AllocationNode firstNode;
    public AllocationNode readNode;
    public AllocationNode writeNode;
    public long totalBytesWritten;

    public SampleDataQueue(BufferAllocator allocator) {
        this.allocator = allocator;
        // A 32-byte scratch buffer holds small header fields while they are parsed.
        this.scratch = new ByteSource(32);
        // At the start, all three node pointers share one empty node beginning at position 0.
        AllocationNode node = new AllocationNode(0L);
        this.firstNode = node;
        this.readNode = node;
        this.writeNode = node;
    }

    /**
     * A `position` of -1 discards nothing. Otherwise, every leading node whose end is at or before
     * `position` is released. If nodes cover [0,a) and [a,b) and a <= position < b, only the first
     * is freed.
     */
    public final void discardTo(long position) {
        if (position != -1) {
            AllocationNode node;
            while (true) {
                node = this.firstNode;
                if (position < node.end) {
                    break;
                }
                BufferAllocator allocator = this.allocator;
                BufferChunk chunk = (BufferChunk) node.allocation;
                // Chunks go back under the allocator's lock; `notifyAll` wakes threads waiting on
                // the allocator.
                synchronized (allocator) {
                    BufferChunk[] available = allocator.available;
                    available[allocator.availableCount] = chunk;
                    allocator.availableCount++;
                    allocator.allocatedCount--;
                    allocator.notifyAll();
                }
                AllocationNode first = this.firstNode;
                first.allocation = null;
                AllocationNode next = (AllocationNode) first.next;
                // Unlinking the released node drops its link into the live list.
                first.next = null;
                this.firstNode = next;
            }
            // If `readNode` pointed at a released node, it moves forward to the new first node.
            if (this.readNode.start < node.start) {
                this.readNode = node;
            }
        }
    }

    /**
     * Returns how many of `length` bytes fit in the write node without moving `writeNode`. For
     * example, end 1000, `totalBytesWritten` 900 and length 300 give 100.
     */
    public final int reserveSpace(int length) {
        AllocationNode node = this.writeNode;
        // A chunk is taken only on the first reservation into this node; later calls reuse it.
        if (((BufferChunk) node.allocation) == null) {
            BufferAllocator allocator = this.allocator;
            BufferChunk chunk;
            synchronized (allocator) {
                int allocated = allocator.allocatedCount + 1;
                allocator.allocatedCount = allocated;
                int availableCount = allocator.availableCount;
                if (availableCount > 0) {
                    BufferChunk[] available = allocator.available;
                    int index = availableCount - 1;
                    allocator.availableCount = index;
                    chunk = available[index];
                    // Fails fast with a `NullPointerException` if the popped pool slot was empty.
                    chunk.getClass();
                    // Clearing the slot keeps the pool from referencing a chunk that is now in
                    // use.
                    available[index] = null;
                } else {
                    BufferChunk newChunk = new BufferChunk(new byte[65536]);
                    BufferChunk[] available = allocator.available;
                    // Doubling when `allocatedCount` exceeds the array keeps `allocatedCount +
                    // availableCount <= available.length`, so `discardTo` always has a free slot
                    // to push into.
                    if (allocated > available.length) {
                        allocator.available = (BufferChunk[]) Arrays.copyOf(available, available.length * 2);
                    }
                    chunk = newChunk;
                }
            }
            // The successor node starts where this node ends, so the node ranges stay contiguous.
            AllocationNode next = new AllocationNode(this.writeNode.end);
            node.allocation = chunk;
            node.next = next;
        }
        return Math.min(length, (int) (this.writeNode.end - this.totalBytesWritten));
    }

    /**
     * Skips nodes that end at or before `position`, then copies in pieces no larger than what
     * remains in the current node. Example: for nodes [0,100) and [100,200), position 90 and
     * length 30, it copies 10 bytes at offset 90, then 20 at offset 0, and returns the second
     * node. Callers chain reads with the returned node.
     */
    public static AllocationNode copyToBuffer(AllocationNode node, long position, ByteBuffer target, int length) {
        while (position >= node.end) {
            node = (AllocationNode) node.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int toCopy = Math.min(remaining, (int) (node.end - position));
            BufferChunk chunk = (BufferChunk) node.allocation;
            target.put(chunk.data, (int) ((position - node.start) + 0), toCopy);
            remaining -= toCopy;
            position += toCopy;
            if (position == node.end) {
                node = (AllocationNode) node.next;
            }
        }
        return node;
    }

    /**
     * Same walk as `copyToBuffer`, writing into `target` from index 0; `length - remaining` is the
     * next destination index.
     */
    public static AllocationNode copyToArray(AllocationNode node, long position, byte[] target, int length) {
        while (position >= node.end) {
            node = (AllocationNode) node.next;
        }
        int remaining = length;
        while (remaining > 0) {
            int toCopy = Math.min(remaining, (int) (node.end - position));
            BufferChunk chunk = (BufferChunk) node.allocation;
            System.arraycopy(chunk.data, (int) ((position - node.start) + 0), target, length - remaining, toCopy);
            remaining -= toCopy;
            position += toCopy;
            if (position == node.end) {
                node = (AllocationNode) node.next;
            }
        }
        return node;
    }

    /**
     * Reads one sample starting at `extras.offset`. Each header part it consumes advances
     * `extras.offset` and shrinks `extras.size`, so later steps see only the remaining bytes. It
     * returns the node that holds the next unread position.
     */
    public static AllocationNode readSample(AllocationNode node, InputBuffer buffer, SampleExtras extras, ByteSource scratch) {
        ByteBuffer supplementalData;
        AllocationNode afterSize;
        // encrypted sample: read the signal byte, the IV and the subsample layout first
        if (buffer.hasFlag(1073741824)) {
            long offset = extras.offset;
            scratch.reset(1);
            AllocationNode current = node;
            long position = offset;
            current = copyToArray(current, position, scratch.data, 1);
            long readPosition = position + 1;
            byte signalByte = (byte) (scratch.data[0] & 255);
            // The high bit marks subsample encryption, and the low 7 bits give the IV length. For
            // example, a signal byte with the high bit set and low bits 8 means subsamples follow
            // an 8-byte IV.
            boolean subsampleEncryption = (signalByte & 128) != 0;
            int ivSize = signalByte & Byte.MAX_VALUE;
            int subsampleCount = 1;
            SampleCryptoInfo cryptoInfo = buffer.cryptoInfo;
            byte[] iv = cryptoInfo.iv;
            if (iv == null) {
                cryptoInfo.iv = new byte[16];
            } else {
                // The reused IV array is zeroed so a shorter IV leaves zeros in the unused tail.
                Arrays.fill(iv, (byte) 0);
            }
            node = copyToArray(current, readPosition, cryptoInfo.iv, ivSize);
            readPosition += ivSize;
            if (subsampleEncryption) {
                scratch.reset(2);
                node = copyToArray(node, readPosition, scratch.data, 2);
                readPosition += 2;
                subsampleCount = scratch.readUnsignedShort();
            }
            int[] clearData = cryptoInfo.numBytesOfClearData;
            // The count arrays are reused when long enough and replaced otherwise, so they may be
            // longer than `subsampleCount`.
            if (clearData == null || clearData.length < subsampleCount) {
                clearData = new int[subsampleCount];
            }
            int[] encryptedData = cryptoInfo.numBytesOfEncryptedData;
            if (encryptedData == null || encryptedData.length < subsampleCount) {
                encryptedData = new int[subsampleCount];
            }
            if (subsampleEncryption) {
                // Each subsample entry takes 6 bytes: a 2-byte clear count followed by a 4-byte
                // encrypted count.
                int subsampleDataLength = subsampleCount * 6;
                scratch.reset(subsampleDataLength);
                node = copyToArray(node, readPosition, scratch.data, subsampleDataLength);
                readPosition += subsampleDataLength;
                scratch.setPosition(0);
                for (int i = 0; i < subsampleCount; i++) {
                    clearData[i] = scratch.readUnsignedShort();
                    encryptedData[i] = scratch.readInt();
                }
            } else {
                clearData[0] = 0;
                // Without subsamples, all bytes after the header are encrypted. For example, size
                // 500 after a 1-byte signal and an 8-byte IV leaves 491 encrypted bytes.
                encryptedData[0] = extras.size - ((int) (readPosition - extras.offset));
            }
            EncryptionData encryptionData = (EncryptionData) extras.cryptoData;
            int sdkInt = CodecConstants.SDK_INT;
            byte[] sampleIv = cryptoInfo.iv;
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.numBytesOfClearData = clearData;
            cryptoInfo.numBytesOfEncryptedData = encryptedData;
            cryptoInfo.key = encryptionData.key;
            cryptoInfo.iv = sampleIv;
            cryptoInfo.mode = encryptionData.mode;
            cryptoInfo.encryptedBlocks = encryptionData.encryptedBlocks;
            cryptoInfo.clearBlocks = encryptionData.clearBlocks;
            // The framework `CryptoInfo` receives the same values, so it matches the wrapper
            // fields.
            MediaCodec.CryptoInfo frameworkInfo = cryptoInfo.frameworkCryptoInfo;
            frameworkInfo.numSubSamples = subsampleCount;
            frameworkInfo.numBytesOfClearData = clearData;
            frameworkInfo.numBytesOfEncryptedData = encryptedData;
            frameworkInfo.key = encryptionData.key;
            frameworkInfo.iv = sampleIv;
            frameworkInfo.mode = encryptionData.mode;
            // Encryption patterns are only set from API 24 on.
            if (CodecConstants.SDK_INT >= 24) {
                CryptoPatternHolder.setPattern((CryptoPatternHolder) cryptoInfo.patternHolder, encryptionData.encryptedBlocks, encryptionData.clearBlocks);
            }
            long sampleOffset = extras.offset;
            int bytesRead = (int) (readPosition - sampleOffset);
            // Moves the sample window past the encryption header, so the steps below read only
            // payload.
            extras.offset = sampleOffset + bytesRead;
            extras.size -= bytesRead;
        }
        // sample carries supplemental data after the main sample data
        if (buffer.hasFlag(268435456)) {
            scratch.reset(4);
            afterSize = copyToArray(node, extras.offset, scratch.data, 4);
            // A 4-byte length gives the main sample size; whatever follows it is supplemental. For
            // example, size 1000 becomes 996 after the length, and a sample size of 900 leaves 96
            // supplemental bytes.
            int sampleSize = scratch.readInt();
            extras.offset += 4;
            extras.size -= 4;
            buffer.ensureSpaceForWrite(sampleSize);
            node = copyToBuffer(afterSize, extras.offset, buffer.data, sampleSize);
            extras.offset += sampleSize;
            int remaining = extras.size - sampleSize;
            extras.size = remaining;
            ByteBuffer existing = buffer.supplementalData;
            // The existing supplemental buffer is cleared and reused when its capacity suffices;
            // otherwise a new one of the exact size is allocated.
            if (existing == null || existing.capacity() < remaining) {
                supplementalData = ByteBuffer.allocate(remaining);
            } else {
                supplementalData = buffer.supplementalData;
                ((Buffer) supplementalData).clear();
            }
            buffer.supplementalData = supplementalData;
            return copyToBuffer(node, extras.offset, buffer.supplementalData, extras.size);
        }
        // A sample without supplemental data is copied into `buffer.data` in one piece, after room
        // is ensured.
        buffer.ensureSpaceForWrite(extras.size);
        return copyToBuffer(node, extras.offset, buffer.data, extras.size);
    }
}
