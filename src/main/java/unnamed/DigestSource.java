package unnamed;

import java.security.MessageDigest;

/**
 * A source of bytes that feeds a range of itself into message digests.
 */
public interface DigestSource {
    /** Feeds the size bytes starting at offset into each digest. */
    void update(MessageDigest[] digests, long offset, int size);

    long size();
}
