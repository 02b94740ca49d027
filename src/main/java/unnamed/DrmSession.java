/*
 * Declares what a DRM backend offers its callers. Sessions are opened, closed and named by byte
 * arrays. Key requests are built and key responses applied; keys can also be removed, restored and
 * queried. It reports a security level, creates crypto sessions, registers listeners and releases
 * the backend. Provisioning and server denials surface as the platform's android.media exceptions.
 */
package unnamed;

import android.media.DeniedByServerException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrmSession {

	CryptoSession createCryptoSession();

	void release();

	void addEventListener(byte[] sessionId, SessionContext sessionContext);

	byte[] openSession() throws MediaDrmException;

	void closeSession(byte[] sessionId);

	void setListener(DrmEventListener listener);

	int getSecurityLevel();

	KeyRequestResult requestKeyWithParams(byte[] sessionId, List schemeData, int requestType, HashMap optionalParameters) throws NotProvisionedException;

	KeyRequest getKeyRequest(byte[] scope);

	byte[] provideKeyResponse(byte[] scope, byte[] response) throws DeniedByServerException, NotProvisionedException;

	void removeKeys(byte[] sessionId) throws DeniedByServerException;

	void restoreKeys(byte[] sessionId, byte[] keySetId);

	Map queryKeyStatus(byte[] sessionId);

	boolean verifySignature(String str, byte[] message);
}
