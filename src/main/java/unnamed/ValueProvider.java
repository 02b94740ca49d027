package unnamed;

// Provides a value together with an associated payload.
public interface ValueProvider {

    // Retrieves the primary value.
    ProvidedValue getValue();

    // Retrieves the payload associated with the value.
    Object getPayload();
}
