package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * Wraps an app's measurement event listener for the measurement service and hands each event on
 * to it.
 */
public final class MeasurementListener {
    public final AppMeasurementSdk.OnEventListener listener;

    public MeasurementListener(AppMeasurementSdk.OnEventListener listener) {
        this.listener = listener;
    }

    public void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        listener.onEvent(origin, name, params, timestampInMillis);
    }
}
