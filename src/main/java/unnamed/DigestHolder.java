package unnamed;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;

/**
 * The shared MD5 digest, made once in the background (DeferredTask 6); readers wait on the latch,
 * then find md5 set, or null when MD5 is unavailable.
 */
public final class DigestHolder {
    public static volatile MessageDigest md5;
    public static final CountDownLatch readyLatch = new CountDownLatch(1);
}
