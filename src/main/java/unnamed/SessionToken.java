/*
 * Identifies a media session by wrapping one TokenImpl, either built directly from a uid, package
 * name and platform session token or rebuilt from a Bundle. Equality, hashing and the string form
 * all delegate to that wrapped implementation, so two tokens match exactly when their
 * implementations do. The bundle form stores the implementation type at the top level and the
 * implementation's own fields in a nested extras bundle.
 */
package unnamed;

import android.content.ComponentName;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.media3.session.legacy.MediaSessionCompat;

import java.util.Objects;

public final class SessionToken {
    public final TokenImpl impl;

    public static final String IMPL_TYPE_KEY;

    public static final String EXTRAS_KEY;

    static {
        // Loading the class registers the session module name. The keys are the base-36 strings of
        // 0 and 1, that is "0" and "1".
        MediaModuleRegistry.registerModule("media3.session");
        String value = ByteConstants.VALUE;
        IMPL_TYPE_KEY = Integer.toString(0, 36);
        EXTRAS_KEY = Integer.toString(1, 36);
    }

    public SessionToken(
            int uid,
            String packageName,
            ClientInfo clientInfo,
            Bundle extras,
            android.media.session.MediaSession.Token legacyToken) {
        // This path always builds the legacy implementation with type 0, an empty session id and
        // no service component, and a null package name fails in requireNonNull.
        this.impl = new LegacyTokenImpl(
                uid,
                /* type= */ 0,
                1008000300,
                5,
                /* packageName= */ Objects.requireNonNull(packageName),
                /* sessionId= */ "",
                /* serviceComponentName= */ null,
                clientInfo,
                extras,
                legacyToken);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SessionToken)) {
            return false;
        }
        SessionToken other = (SessionToken) obj;
        return this.impl.equals(other.impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @Override
    public String toString() {
        return impl.toString();
    }

    public SessionToken(Bundle bundle, android.media.session.MediaSession.Token fallbackLegacyToken) {
        TokenImpl impl;
        // The type key is mandatory, and the nested extras bundle must also be present, since it
        // is used below without a null check.
        Preconditions.checkArgument("Impl type needs to be set.", bundle.containsKey(IMPL_TYPE_KEY));
        int implType = bundle.getInt(IMPL_TYPE_KEY);
        Bundle extras = bundle.getBundle(EXTRAS_KEY);
        // Type 0 selects the legacy implementation, and any other value, positive or negative,
        // selects TokenImplV2.
        if (implType == 0) {
            String uidKey = LegacyTokenImpl.UID_KEY;
            Preconditions.checkArgument("uid should be set.", extras.containsKey(uidKey));
            int uid = extras.getInt(uidKey);
            String typeKey = LegacyTokenImpl.TYPE_KEY;
            Preconditions.checkArgument("type should be set.", extras.containsKey(typeKey));
            int type = extras.getInt(typeKey);
            // Unlike uid and type, the version fields are optional: a bundle without them yields
            // library version 1000000 and interface version 0.
            int libraryVersion = extras.getInt(LegacyTokenImpl.LIBRARY_VERSION_KEY, 1000000);
            int interfaceVersion = extras.getInt(LegacyTokenImpl.INTERFACE_VERSION_KEY, 0);
            String packageName = extras.getString(LegacyTokenImpl.PACKAGE_NAME_KEY);
            // Both a missing and a zero-length package name are rejected here.
            if (TextUtils.isEmpty(packageName)) {
                throw new IllegalArgumentException("package name should be set.");
            }
            String sessionId = extras.getString(LegacyTokenImpl.SESSION_ID_KEY, "");
            IBinder iBinder = extras.getBinder(LegacyTokenImpl.BINDER_KEY);
            ComponentName componentName = extras.getParcelable(LegacyTokenImpl.COMPONENT_NAME_KEY);
            Bundle tokenExtras = extras.getBundle(LegacyTokenImpl.EXTRAS_KEY);
            android.media.session.MediaSession.Token legacyToken = extras.getParcelable(LegacyTokenImpl.TOKEN_KEY);
            // A platform token stored in the bundle takes priority, and the caller's fallback is
            // used only when none was saved.
            if (legacyToken == null) {
                legacyToken = fallbackLegacyToken;
            }

            impl = new LegacyTokenImpl(
                    uid,
                    type,
                    libraryVersion,
                    interfaceVersion,
                    packageName,
                    sessionId,
                    componentName,
                    iBinder,
                    tokenExtras == null ? Bundle.EMPTY : tokenExtras,
                    legacyToken);
        } else {
            Bundle sessionTokenBundle = extras.getBundle(TokenImplV2.SESSION_TOKEN_KEY);
            // The compat session token is optional and stays null when its bundle is absent,
            // whereas uid, type and package name remain required.
            MediaSessionCompat.Token sessionToken = sessionTokenBundle == null ? null
                    : MediaSessionCompat.Token.fromBundle(sessionTokenBundle);
            String uidKey = TokenImplV2.UID_KEY;
            Preconditions.checkArgument("uid should be set.", extras.containsKey(uidKey));
            int uid = extras.getInt(uidKey);
            String typeKey = TokenImplV2.TYPE_KEY;
            Preconditions.checkArgument("type should be set.", extras.containsKey(typeKey));
            int type = extras.getInt(typeKey);
            ComponentName componentName = extras.getParcelable(TokenImplV2.COMPONENT_NAME_KEY);
            String packageName = extras.getString(TokenImplV2.PACKAGE_NAME_KEY);
            if (TextUtils.isEmpty(packageName)) {
                throw new IllegalArgumentException("package name should be set.");
            }
            Bundle tokenExtras = extras.getBundle(TokenImplV2.EXTRAS_KEY);
            // Missing token extras become Bundle.EMPTY in both branches, so neither implementation
            // receives null extras from this constructor.
            impl = new TokenImplV2(
                    sessionToken,
                    uid,
                    type,
                    componentName,
                    packageName,
                    tokenExtras == null ? Bundle.EMPTY : tokenExtras);
        }
        this.impl = impl;
    }
}
