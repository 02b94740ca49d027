package unnamed;

/**
 * Converter that SourceLoader hands to a VKApiCall built without a response class
 * (VKApiCall.callback); kind names the response it stands for (10: users.get).
 */
public final class ResponseConverter implements ResponseCallback {
    public final int kind;

    public ResponseConverter(int kind) {
        this.kind = kind;
    }
}
