/*
 * Builds one shared worker pool when the class is initialised and provides static audio helpers:
 * one looks up the system AudioManager, and two request or give up audio focus. The lookup stores
 * its result in the shared AndroidUtils.audioManager field. Off the main thread, it hands the
 * lookup to an executor and blocks until a ConditionVariable is opened, then reads that field. The
 * focus helpers choose the platform call by SDK level: from API 26 they use the holder's prebuilt
 * AudioFocusRequest, below that its listener and a stream type derived from the holder's audio
 * attributes.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;

import androidx.media3.common.util.ConditionVariable;

import static unnamed.AndroidUtils.audioManager;

/**
 * library-copy members of AndroidUtils, moved out of the build; nothing in the program calls them:
 * the worker pool, the audio manager lookup and the audio focus requests (they need ExecutorHolder,
 * NavigationController and the AudioFocusRequestHolder copy, which no built file holds).
 */
public abstract class AndroidUtilsLibraryKinds {
    public static final ExecutorHolder workerPool;

    /**
     * Runs once, when the class is first initialised, so every caller shares the same pool
     * instance.
     */
    static
    {
        ThreadPoolConfig2 config = new ThreadPoolConfig2(11);
        ExecutorHolder pool = new ExecutorHolder(config);
        workerPool = pool;
    }
    /**
     * Synchronized on the class, so concurrent callers cannot interleave their writes and reads of
     * the shared audioManager field between the lookup and the read after waiting.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            audioManager = null;
        }

        AudioManager cached = audioManager;
        if (cached != null) {
            return cached;
        }

        Looper currentLooper = Looper.myLooper();
        // A thread with no Looper, or the main thread, calls getSystemService directly; getClass()
        // throws NullPointerException if the service came back null, instead of returning null to
        // the caller.
        if (currentLooper == null || currentLooper == Looper.getMainLooper()) {
            AudioManager manager = (AudioManager) appContext.getSystemService("audio");
            audioManager = manager;
            manager.getClass();
            return manager;
        }

        // Off the main thread: obtain the service through the executor and wait for it
        ConditionVariable latch = new ConditionVariable();
        // Any other Looper thread passes the lookup and the latch to the executor;
        // blockUninterruptible waits, ignoring interrupts, until the latch opens, and the result
        // is then read from the shared field.
        NavigationController.getExecutor().execute(new DispatchTask(appContext, latch, 1));
        latch.blockUninterruptible();

        AudioManager resolved = audioManager;
        resolved.getClass();
        return resolved;
    }

    /**
     * Focus is released through the same holder used to request it: from API 26 its
     * AudioFocusRequest, below that its change listener.
     */
    public static void abandonAudioFocus(AudioManager manager, AudioFocusRequestHolder requestHolder) {
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest request = (AudioFocusRequest) requestHolder.focusRequest;
            request.getClass();
            manager.abandonAudioFocusRequest(request);
        } else {
            manager.abandonAudioFocus(requestHolder.focusChangeListener);
        }
    }

    /**
     * Returns AudioManager's result code, such as AUDIOFOCUS_REQUEST_GRANTED; below API 26 the
     * holder's focusGain is passed along with a stream type.
     */
    public static int requestAudioFocus(AudioManager manager, AudioFocusRequestHolder requestHolder) {
        int sdkInt = Build.VERSION.SDK_INT,
                result;

        if (sdkInt >= 26) {
            AudioFocusRequest request = (AudioFocusRequest) requestHolder.focusRequest;
            request.getClass();
            result = manager.requestAudioFocus(request);
        } else {
            AudioManager.OnAudioFocusChangeListener listener = requestHolder.focusChangeListener;
            AudioAttributesHolder attributesHolder = requestHolder.audioAttributesHolder;
            int usage;
            // An attribute set carrying FLAG_AUDIBILITY_ENFORCED maps to STREAM_SYSTEM, whatever
            // its usage.
            if ((attributesHolder.flags & AudioAttributes.FLAG_AUDIBILITY_ENFORCED) == AudioAttributes.FLAG_AUDIBILITY_ENFORCED) {
                usage = AudioManager.STREAM_SYSTEM;
            } else {
                // Otherwise the usage picks the stream: for example, USAGE_ALARM gives
                // STREAM_ALARM, and any usage not listed, such as USAGE_MEDIA, falls through to
                // STREAM_MUSIC.
                switch (attributesHolder.usage) {
                    case AudioAttributes.USAGE_VOICE_COMMUNICATION:
                        usage = AudioManager.STREAM_VOICE_CALL;
                        break;
                    case AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING:
                        usage = AudioManager.STREAM_DTMF;
                        break;
                    case AudioAttributes.USAGE_ALARM:
                        usage = AudioManager.STREAM_ALARM;
                        break;
                    case AudioAttributes.USAGE_NOTIFICATION:
                    case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST:
                    case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT:
                    case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED:
                    case AudioAttributes.USAGE_NOTIFICATION_EVENT:
                        usage = AudioManager.STREAM_NOTIFICATION;
                        break;
                    case AudioAttributes.USAGE_NOTIFICATION_RINGTONE:
                        usage = AudioManager.STREAM_RING;
                        break;
                    case AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY:
                        usage = AudioManager.STREAM_ACCESSIBILITY;
                        break;
                    case AudioAttributes.USAGE_ASSISTANCE_SONIFICATION:
                        usage = 1;
                        break;
                    default:
                        usage = AudioManager.STREAM_MUSIC;
                        break;
                }
            }
            result = manager.requestAudioFocus(listener, usage, requestHolder.focusGain);
        }

        return result;
    }
}
