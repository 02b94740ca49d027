/*
 * Builds one cast media command as JSON and sends it over the client's MediaCommandChannel when
 * execute runs. requestType picks the command: 0 removes the queue items in an int[] payload, 1
 * fetches queue items for an int[] payload, and any other value seeks to the position in a LongKey
 * payload. Each command takes a fresh request id from the channel and sends the JSON text under
 * that id. It then starts a channel tracker with the same id and a callback from
 * createResultCallback.
 */
package unnamed;

import com.google.android.gms.cast.internal.zzap;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaQueueRequest extends MediaRequestTask {
    public final Object payload;
    public final int requestType;
    public final MediaClient sessionHolder;

    /**
     * The payload must fit requestType: int[] for 0 and 1, LongKey for anything else. Otherwise
     * execute fails with ClassCastException.
     */
    public MediaQueueRequest(MediaClient mediaClient, Object payload, int requestType) {
        super(mediaClient, false);
        this.requestType = requestType;
        this.payload = payload;
        this.sessionHolder = mediaClient;
    }

    /**
     * Shortcut for fetching queue items by id. It always uses requestType 1 and passes true rather
     * than false to the superclass.
     */
    public MediaQueueRequest(MediaClient mediaClient, int[] itemIds) {
        super(mediaClient, true);
        this.requestType = 1;
        this.payload = itemIds;
        this.sessionHolder = mediaClient;
    }

    @Override
    public final void execute() throws zzap {
        int type = this.requestType;
        Object obj = this.payload;
        MediaClient mediaClient = this.sessionHolder;
        switch (type) {
            case 0:
                MediaCommandChannel channel = mediaClient.channel;
                RequestCallback callback = createResultCallback();
                int[] itemIds = (int[]) obj;
                // getClass() dereferences the channel, so a null channel fails here with
                // NullPointerException before a request id is taken.
                channel.getClass();
                // An empty id list is rejected before a request id is consumed. A null array
                // already fails on .length with NullPointerException.
                if (itemIds.length == 0) {
                    throw new IllegalArgumentException("itemIdsToRemove must not be null or empty.");
                }
                JSONObject message = new JSONObject();
                long requestId = channel.nextRequestId();
                try {
                    message.put("requestId", requestId);
                    message.put("type", "QUEUE_REMOVE");
                    message.put("mediaSessionId", channel.getMediaSessionId());
                    JSONArray itemIdArray = new JSONArray();
                    for (int i = 0; i < itemIds.length; i++) {
                        itemIdArray.put(i, itemIds[i]);
                    }
                    message.put("itemIds", itemIdArray);
                    // sequenceNumber is sent only when it is not -1; otherwise the field is left
                    // out of the message.
                    int sequenceNumber = channel.sequenceNumber;
                    if (sequenceNumber != -1) {
                        message.put("sequenceNumber", sequenceNumber);
                    }
                } catch (JSONException unused) {
                }
                // The message is sent before its tracker starts, and both use the same requestId.
                // A JSONException above leaves out the remaining fields, but the message is still
                // sent.
                channel.sendMessage(requestId, message.toString());
                channel.queueRemoveTracker.start(requestId, new SignalExecutor(channel, callback, 2));
                break;
            case 1:
                MediaCommandChannel channel2 = mediaClient.channel;
                RequestCallback callback2 = createResultCallback();
                int[] itemIds2 = (int[]) obj;
                channel2.getClass();
                JSONObject message2 = new JSONObject();
                long requestId2 = channel2.nextRequestId();
                try {
                    message2.put("requestId", requestId2);
                    message2.put("type", "QUEUE_GET_ITEMS");
                    message2.put("mediaSessionId", channel2.getMediaSessionId());
                    JSONArray itemIdArray2 = new JSONArray();
                    for (int itemId : itemIds2) {
                        itemIdArray2.put(itemId);
                    }
                    message2.put("itemIds", itemIdArray2);
                } catch (JSONException unused2) {
                }
                channel2.sendMessage(requestId2, message2.toString());
                channel2.queueItemsTracker.start(requestId2, callback2);
                break;
            default:
                MediaCommandChannel channel3 = mediaClient.channel;
                RequestCallback callback3 = createResultCallback();
                LongKey longKey = (LongKey) obj;
                channel3.getClass();
                JSONObject message3 = new JSONObject();
                long requestId3 = channel3.nextRequestId();
                long positionMs = longKey.value;
                try {
                    message3.put("requestId", requestId3);
                    message3.put("type", "SEEK");
                    message3.put("mediaSessionId", channel3.getMediaSessionId());
                    Pattern pattern = CastPatterns.pattern;
                    // Positions are held in milliseconds but sent as seconds: 1500 ms becomes 1.5.
                    message3.put("currentTime", positionMs / 1000.0d);
                } catch (JSONException unused3) {
                }
                channel3.sendMessage(requestId3, message3.toString());
                // The requested position is stored on the channel right after sending, before any
                // reply arrives.
                channel3.lastSeekPosition = positionMs;
                channel3.seekTracker.start(requestId3, new QueryListener(channel3, callback3, 21));
                break;
        }
    }
}
