package unnamed;

/**
 * Marks the converter that a VKApiCall hands a typed response to when it is built without a
 * response class (VKApiCall.callback); the call only checks whether one is set.
 */
public interface ResponseCallback {
}
