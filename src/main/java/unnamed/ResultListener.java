/*
 * Callback receiving a player holder, a result payload and metadata.
 */
package unnamed;

import java.util.List;

public interface ResultListener {

    void onDataReady(PlayerHolder playerHolder, ResultPayload data, List metadata);

}
