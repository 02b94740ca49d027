/*
 * Stands in for a DRM implementation when no real one is present. Listener registration, session
 * closing and release are accepted and ignored. Opening a session fails with a checked
 * MediaDrmException. Every key, signature and crypto operation throws IllegalStateException, since
 * no session can exist for them to act on.
 */
package unnamed;

import android.media.MediaDrmException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link DrmSession} stub that does not support any DRM operations.
 */
public final class DummyMediaDrm implements DrmSession {

    /**
     * Ignored because this object never produces DRM events.
     */
    @Override
    public final void setListener(DrmEventListener listener) {
        // Do nothing.
    }

    @Override
    public final byte[] openSession() throws MediaDrmException {
        // Checked failure, so callers can handle the absence of DRM in their normal error path
        // instead of crashing.
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override
    public final void closeSession(byte[] sessionId) {
        // Do nothing.
    }

    @Override
    public final KeyRequest getKeyRequest(byte[] scope) {
        // No session can be opened, so reaching any key operation means the caller ignored the
        // openSession failure.
        throw new IllegalStateException();
    }

    @Override
    public final byte[] provideKeyResponse(byte[] scope, byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public final void restoreKeys(byte[] sessionId, byte[] keySetId) {
        throw new IllegalStateException();
    }

    @Override
    public final Map queryKeyStatus(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public final void removeKeys(byte[] keySetId) {
        throw new IllegalStateException();
    }

    @Override
    public final KeyRequestResult requestKeyWithParams(
            byte[] scope,
            List schemeData, int keyType,
            HashMap optionalParameters) {
        throw new IllegalStateException();
    }

    @Override
    public final boolean verifySignature(String s, byte[] signature) {
        throw new IllegalStateException();
    }

    @Override
    public final void addEventListener(byte[] sessionId, SessionContext listener) {
        // Do nothing.
    }

    /**
     * Nothing is held, so release has nothing to free and may be called repeatedly.
     */
    @Override
    public final void release() {
        // Do nothing.
    }

    @Override
    public final CryptoSession createCryptoSession() {
        throw new IllegalStateException();
    }

    @Override
    public final int getSecurityLevel() {
        return 1;
    }
}
