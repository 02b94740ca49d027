/*
 * Reports network connectivity to its base tracker, choosing at construction between a
 * default-network callback on API 24 and above and a CONNECTIVITY_ACTION broadcast receiver on
 * older versions. startTracking and stopTracking register and remove whichever listener was built,
 * using the same SDK check. readState builds a new NetworkState on each call from the active
 * network's connected, validated, metered and roaming status.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Network state tracker based on {@link ConnectivityManager}.
 */
public final class NetworkStateTracker extends BaseStateTracker {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        Logger2.tagFor("NetworkStateTracker");
    }

    public final ConnectivityManager connectivityManager =
            (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

    public TrackerNetworkCallback networkCallback;
    public TrackerReceiver broadcastReceiver;

    public NetworkStateTracker(Context context, TaskRunner taskExecutor) {
        super(context, taskExecutor);
        // Only one of networkCallback and broadcastReceiver is created, and start and stop repeat
        // this SDK check so they always use the same one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = new TrackerNetworkCallback(0, this);
            return;
        }
        broadcastReceiver = new TrackerReceiver(5, this);
    }

    @Override
    public final Object readState() {
        return getCurrentState();
    }

    @Override
    public final void startTracking() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Logger2.get().debug();
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } catch (IllegalArgumentException | SecurityException e) {
                Logger2.get().error(e);
            }
        } else {
            Logger2.get().debug();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            appContext.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public final void stopTracking() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Logger2.get().debug();
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException | SecurityException e) {
                Logger2.get().error(e);
            }
        } else {
            Logger2.get().debug();
            appContext.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * @return NetworkState based on {@link ConnectivityManager}.
     */
    public final NetworkState getCurrentState() {
        ConnectivityManager manager = connectivityManager;
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // No active network counts as disconnected.
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        boolean validated = false;
        // Validation is only read on API 23 and above; below that, or after a SecurityException,
        // validated stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                NetworkCapabilities capabilities =
                        manager.getNetworkCapabilities(manager.getActiveNetwork());
                validated = capabilities != null && capabilities
                        .hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } catch (SecurityException e) {
                Logger2.get().error(e);
            }
        }
        boolean metered = manager.isActiveNetworkMetered();
        // With no active network, notRoaming is false, the same as when roaming.
        boolean noRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming();

        NetworkState state = new NetworkState();
        state.connected = connected;
        state.validated = validated;
        state.metered = metered;
        state.notRoaming = noRoaming;

        return state;
    }

}
