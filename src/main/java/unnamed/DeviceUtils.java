/*
 * Static, stateless helpers that ask the platform about the running app's processes, its package
 * and process name, and the audio formats and output devices usable for given audio attributes.
 * Each call reads fresh platform data and converts it into the program's own types (ProcessInfo,
 * AudioCapabilities, AudioDeviceWrapper), so the methods can be called in any order.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DeviceUtils {
    public static ArrayList getSameUidProcesses(Context context) {
        Preconditions.checkNotNullParameter(context, "context");

        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;

        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = (activityManager != null) ? activityManager.getRunningAppProcesses() : null;
        // A missing activity service or a null process list both fall back to EmptyLists.EMPTY, so
        // the method then returns an empty list rather than null.
        ArrayList allProcesses = CollectionUtils.toArrayList((Iterable) (runningProcesses == null ? EmptyLists.EMPTY : runningProcesses));

        ArrayList<ActivityManager.RunningAppProcessInfo> sameUidProcesses = new ArrayList<>();

        for (Object process : allProcesses) {
            // Keeps only processes that share this app's uid, which can include more than one of
            // its processes.
            if (((ActivityManager.RunningAppProcessInfo) process).uid == uid) {
                sameUidProcesses.add((ActivityManager.RunningAppProcessInfo) process);
            }
        }

        int size = IterableUtils.sizeOrDefault(sameUidProcesses, 10);
        ArrayList<ProcessInfo> result = new ArrayList<>(size);

        for (Object process : sameUidProcesses) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) process;
            String s = info.processName;
            Preconditions.checkNotNullExpressionValue(s, "runningAppProcessInfo.processName");

            // The first flag is true only for the process whose name equals the application's own
            // processName; pid and importance are copied as reported.
            ProcessInfo processInfo = new ProcessInfo(
                    Preconditions.areEqual(info.processName, processName),
                    s,
                    info.pid,
                    info.importance
            );

            result.add(processInfo);
        }

        return result;
    }

    public static AudioCapabilities getDirectPlaybackCapabilities(AudioManager audioManager, AudioAttributesHolder attributesHolder) {
        // Get audio profiles for direct playback using the provided attributes
        List<AudioProfile> profiles = audioManager.getDirectProfilesForAttributes((AudioAttributes) attributesHolder.getAttributes().platformAttributes);

        Object defaultCapabilities = AudioCapabilities.DEFAULT;

        // Map to store formats and their supported channel configurations
        HashMap<Integer, Set<Integer>> formatChannelMap = new HashMap<>();

        // Add PCM by default
        formatChannelMap.put(AudioFormat.ENCODING_PCM_16BIT, new HashSet<>(ArrayUtils.toList(AudioFormat.CHANNEL_OUT_STEREO)));

        // Process each profile
        for (int i = 0; i < profiles.size(); i++) {
            // Each profile is converted by ProfileCompat.wrap before its encapsulation type,
            // format and channel masks are read.
            AudioProfile profile = ProfileCompat.wrap(profiles.get(i));

            // Skip IEC 61937 encapsulated profiles
            if (profile.getEncapsulationType() == AudioProfile.AUDIO_ENCAPSULATION_TYPE_IEC61937) {
                continue;
            }

            int format = profile.getFormat();

            // Keep only supported or known formats
            if (ByteConstants.isSupportedFormat(format) || AudioCapabilities.FORMATS.containsKey(format)) {
                // Masks for the same format are merged into one set, so duplicates collapse: masks
                // {A} from one profile and {A, B} from another give {A, B}. A 16-bit PCM profile
                // adds to the seeded stereo entry instead of replacing it.
                if (formatChannelMap.containsKey(format)) {
                    // If the format already exists, add channel masks
                    Set<Integer> channels = formatChannelMap.get(format);
                    channels.addAll(ArrayUtils.toList(profile.getChannelMasks()));
                } else {
                    // If the format is new, add it to the map
                    formatChannelMap.put(format, new HashSet<>(ArrayUtils.toList(profile.getChannelMasks())));
                }
            }
        }

        // Each map entry becomes one ChannelProfile; because the source is a HashMap, the built
        // list's order does not follow format values.
        ArrayBuilder builder = ImmutableList2.builder();

        // Add all supported formats and channels to the builder
        for (Map.Entry<Integer, Set<Integer>> entry : formatChannelMap.entrySet()) {
            Object defaultProfile = ChannelProfile.DEFAULT;
            builder.add(new ChannelProfile(entry.getKey(), entry.getValue()));
        }

        DefaultConfig defaultConfiguration = builder.build();

        // Return new AudioCapabilities based on the discovered format and channel configurations
        return new AudioCapabilities(defaultConfiguration);
    }

    public static AudioDeviceWrapper getPreferredDevice(AudioManager audioManager, AudioAttributesHolder attributesHolder) {
        // getClass() on a null manager throws NullPointerException here, before any platform call.
        audioManager.getClass();

        // Get the list of audio devices based on the provided attributes
        List<AudioDeviceInfo> devices = audioManager.getAudioDevicesForAttributes((AudioAttributes) attributesHolder.getAttributes().platformAttributes);

        // Check if the list of devices is empty
        if (devices.isEmpty()) {
            // No device is routed for these attributes, so callers get null rather than an empty
            // wrapper.
            return null;
        } else {
            // Wrap the first device using ProfileCompat and create a new AudioDeviceWrapper
            return new AudioDeviceWrapper(ProfileCompat.wrapDevice(devices.get(0)));
        }
    }

    public static PackageInfo getOwnPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        // Flags of 0 request no optional PackageInfo fields; an unknown package name reaches the
        // caller as NameNotFoundException.
        return  packageManager.getPackageInfo(context.getPackageName(),
                PackageManager.PackageInfoFlags.of( 0L )
        );
    }

    public static String getCurrentProcessName() {
        String name;
        // Three paths by SDK level: above 33 Process.myProcessName, below 28 ProcessNameReader
        // alone, and 28 through 33 Application.getProcessName with ProcessNameReader as fallback;
        // e.g. SDK 30 tries Application.getProcessName first.
        if (Build.VERSION.SDK_INT > 33) {
            name = android.os.Process.myProcessName();
            Preconditions.checkNotNullExpressionValue(name, "myProcessName()");
            return name;
        } else if (Build.VERSION.SDK_INT < 28) {
            name = ProcessNameReader.read();
            // On both reader fallbacks a null name becomes an empty string, so these branches
            // never return null.
            return name != null ? name : "";
        } else {
            name = Application.getProcessName();
            if (name != null) {
                return name;
            } else {
                name = ProcessNameReader.read();
                return name != null ? name : "";
            }
        }
    }

}
