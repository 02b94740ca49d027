/*
 * Strategy that decides whether a failed exception or response should be retried.
 */
package unnamed;

public interface RetryPolicy {
    boolean isRetryableException(Exception exception);

    boolean isRetryableResponse(DataPayload responseBody);
}
