package unnamed;

/**
 * The request of a web API call that names a response model class or a parser. It runs and
 * answers like any AuthRequest; the call's listener parses the JSON body into the model.
 */
public final class TypedAuthRequest extends AuthRequest {

    public TypedAuthRequest(HttpCall httpCall) {
        super(httpCall);
    }
}
