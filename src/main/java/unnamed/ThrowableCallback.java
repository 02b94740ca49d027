package unnamed;

/**
 * Told of a failure, with the throwable that caused it.
 */
public interface ThrowableCallback {
    void onError(Throwable error);
}
