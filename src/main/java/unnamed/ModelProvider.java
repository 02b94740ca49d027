package unnamed;

/**
 * Supplies a ModelHandle on request through its single method (TypedHolder implements it).
 */
public interface ModelProvider {
    ModelHandle provide();
}
