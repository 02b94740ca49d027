/*
 * Turns a key and a JSON object into a ResponseWrapper. The request builder makes the request,
 * which is paired with a new ForwardingAdListener and the key.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfcq;

import org.json.JSONObject;

public final class ResponseCreator implements ResponseFactory {
   public final RequestBuilder requestBuilder;

   public ResponseCreator(RequestBuilder requestBuilder) {
      this.requestBuilder = requestBuilder;
   }

   @Override
   public final ResponseWrapper createResponse(String key, JSONObject json) throws zzfcq {
      RemoteBooleanProxy request = this.requestBuilder.build(key, json);
      ForwardingAdListener listener = new ForwardingAdListener();
      return new ResponseWrapper(request, listener, key);
   }
}
