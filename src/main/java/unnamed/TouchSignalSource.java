/*
 * Receives touch events, can be released, and exposes request and response data as JSON.
 */
package unnamed;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface TouchSignalSource {
    void dispatchTouch(MotionEvent motionEvent);

    void release();

    JSONObject getRequestJson();

    JSONObject getResponseJson();
}
