/*
 * Produces a TaskResult from an object; the call may block and can fail on interruption, execution
 * or JSON errors.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface ResultFetcher {
    TaskResult fetchResult(Object obj) throws InterruptedException, ExecutionException, JSONException;
}
