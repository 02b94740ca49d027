/*
 * Callback contract for a named event whose data arrives as a JSONObject or a Map.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public interface ErrorCallback {
    void onEvent(String eventName, JSONObject eventData);

    void onEventParams(String eventName, Map eventData);
}
