/*
 * Immutable holder that pairs a source class with a target class and the LoaderFactory used
 * between them.
 */
package unnamed;

public final class ClassPair {
    public final Class targetClass;
    public final LoaderFactory converter;
    public final Class sourceClass;

    public ClassPair(Class sourceClass, Class targetClass, LoaderFactory converter) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.converter = converter;
    }
}
