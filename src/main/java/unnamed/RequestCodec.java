/*
 * Declares the operations of an HTTP exchange codec: writing request headers and body, flushing
 * and finishing the request, reading response headers, reporting a response length, exposing its
 * connection and cancelling.
 */
package unnamed;

import java.io.IOException;

public interface RequestCodec {
   ByteSource createRequestBody(HttpMessage request);

   void finishRequest() throws IOException;

   void flushRequest() throws IOException;

   HttpConnection getConnection();

   void cancel();

   long reportedLength(HttpMessage response);

   ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

   void writeRequestHeaders(ResponseSource responseSource) throws IOException;
}
