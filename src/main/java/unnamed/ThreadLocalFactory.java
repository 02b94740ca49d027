/*
 * Gives each thread its own instance of a value picked by a type code: date formats, random
 * generators, per-thread state, a text paint, small buffers, boxed defaults, and AES ciphers in
 * several modes. ThreadLocal calls initialValue once per thread on the first get, so objects that
 * are not safe to share across threads, such as SimpleDateFormat, Cipher and Random, are never
 * shared.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Cipher;

import org.caldalia.vkvideoapp.Application;

/**
 * A thread-local value chosen by type; type 4 is the text paint CollapsibleText measures with.
 */
public final class ThreadLocalFactory
        extends ThreadLocal {


    /**
     * Fixed for the life of the instance; every thread's value is built by the same case.
     */
    public final int type;

    public ThreadLocalFactory(int type) {
        super();
        this.type = type;
    }

    @Override
    public final Object initialValue() {
        switch (type) {
            case 0:
                final SimpleDateFormat format =
                        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setLenient(false);
                // The pattern prints the literal GMT, so the format's time zone is set to GMT to
                // make the text match the actual zone; non-lenient parsing rejects out-of-range
                // fields.
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                return format;
            case 1:
                return new Random();
            case 2:
                return new PerThreadState();
            case 3:
                SimpleDateFormat[] holder =
                        new SimpleDateFormat[DateFormats.PATTERNS.length];
                return new MultiTypeHandler(1);
            case 4:
                // Needs the application instance already set, since the size is read from its
                // resources.
                int textSize = Application.instance.getResources().getDimensionPixelSize(DimenResources.text_size);
                TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextSize(textSize);
                return textPaint;
            case 5:
                return new PoolSlots();
            case 6:
                return false;
            case 7:
                // A 32-byte heap buffer per thread.
                return ByteBuffer.allocate(32);
            case 8:
                return 0L;
            case 9:
                try {
                    // Lookup failures become IllegalStateException, so an unavailable cipher
                    // surfaces on first get.
                    return Cipher.getInstance("AES/GCM/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 10:
                try {
                    Cipher cipher = (Cipher) Cipher.getInstance("");
                    // Unlike the other cipher cases, a failed lookup or a rejected cipher yields
                    // null instead of an exception.
                    if (CipherCheck.isValid(cipher)) {
                        return cipher;
                    }
                } catch (GeneralSecurityException ignored) {
                }
                return null;
            case 11:
                try {
                    Cipher cipher = (Cipher) Cipher.getInstance("AES/GCM-SIV/NoPadding");
                    // A cipher that GcmSivCheck rejects gives null, while a failed lookup throws.
                    return GcmSivCheck.isValid(cipher) ? cipher : null;
                } catch (GeneralSecurityException ex) {
                    throw new IllegalStateException(ex);
                }
            case 12:
                String[] optionalProviders = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
                Provider provider = null;
                // Providers are tried in listed order and the first one installed is used.
                for (int i = 0; i < 3; i++) {
                    provider = Security.getProvider(optionalProviders[i]);
                    if (provider != null) {
                        break;
                    }
                }
                SecureRandom secureRandom = null;
                if (provider != null) {
                    try {
                        secureRandom = SecureRandom.getInstance("", provider);
                    } catch (GeneralSecurityException ignored) {
                    }
                }
                Provider conscryptProvider = null;
                if (secureRandom == null) {
                    try {
                        // Conscrypt is reached by reflection so it stays optional; any lookup or
                        // call failure leaves the provider null.
                        Method m = Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider");
                        conscryptProvider = (Provider) m.invoke(null);
                    } catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException
                             | InvocationTargetException | IllegalAccessException ignored) {
                    }
                    if (conscryptProvider != null) {
                        try {
                            secureRandom = SecureRandom.getInstance("", conscryptProvider);
                        } catch (GeneralSecurityException ignored) {
                        }
                    }
                }
                if (secureRandom == null) {
                    // Last fallback: the platform's default SecureRandom.
                    secureRandom = new SecureRandom();
                }
                // Drawing one value makes the generator seed itself on this thread before it is
                // handed out.
                secureRandom.nextLong();
                return secureRandom;
            case 13:
                try {
                    return Cipher.getInstance("AES/CTR/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            // Types 13 and 15 ask for the same AES/CTR transformation spelled in different case,
            // as do 14 and the default case for ECB.
            case 14:
                try {
                    return Cipher.getInstance("AES/ECB/NOPADDING");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 15:
                try {
                    return Cipher.getInstance("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            // Any type other than 0 through 15 gets an AES/ECB cipher.
            default:
                try {
                    return Cipher.getInstance("AES/ECB/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
