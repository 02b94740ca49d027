package unnamed;

/**
 * Supplies a ProvidedModel on request through its single method.
 */
public interface ModelProvider {
    ProvidedModel provideModel();
}
