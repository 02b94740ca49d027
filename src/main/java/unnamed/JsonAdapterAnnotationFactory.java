/*
 * Resolves the type adapter named by an AdapterAnnotation on a type's raw class, in the manner of
 * Gson's @JsonAdapter handling. create returns null for types without the annotation. Otherwise
 * the annotated class is instantiated through the ConstructorProvider and used either directly as
 * a TypeAdapterBase or as an AdapterFactory whose create yields the adapter. Factories can be
 * cached per raw type in a concurrent map so racing lookups share one instance, and the result is
 * wrapped with nullSafe when the annotation asks for it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

public final class JsonAdapterAnnotationFactory
implements AdapterFactory {
    public static final DummyAdapterFactory DUMMY_FACTORY;
    public final ConcurrentHashMap adapterCache;
    public final ConstructorProvider constructorConstructor;

    static {
        DUMMY_FACTORY = new DummyAdapterFactory(0);
        new DummyAdapterFactory(0);
    }

    public JsonAdapterAnnotationFactory(ConstructorProvider constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        this.adapterCache = new ConcurrentHashMap();
    }

    @Override
    public final TypeAdapterBase create(GsonParser gson, TypeToken token) {
        AdapterAnnotation annotation = (AdapterAnnotation) token.rawType.getAnnotation(AdapterAnnotation.class);
        if (annotation == null) {
            return null;
        }
        return this.getTypeAdapterFromAnnotation(this.constructorConstructor, gson, token, annotation, true);
    }

    public final TypeAdapterBase getTypeAdapterFromAnnotation(ConstructorProvider constructors, GsonParser gson, TypeToken token, AdapterAnnotation annotation, boolean cacheFactory) {
        Class adapterClass = annotation.value();
        // The annotation's value class is instantiated here; the kind of object it produces
        // decides which branch below runs.
        Object instance = constructors.getConstructor(new TypeToken<>(adapterClass), true).construct();
        boolean nullSafe = annotation.nullSafe();
        TypeAdapterBase adapter;
        if (instance instanceof TypeAdapterBase) {
            adapter = (TypeAdapterBase) instance;
        } else {
            // An instance that is neither an adapter nor a factory is rejected, and the message
            // names both its class and the target type.
            if (!(instance instanceof AdapterFactory)) {
                throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName() + " as a @JsonAdapter for " + StringUtils2.typeToString(token.type) + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
            }
            AdapterFactory factory = (AdapterFactory) instance;
            if (cacheFactory) {
                Class rawType = token.rawType;
                // Reuse a factory already registered for this raw type
                AdapterFactory existing = (AdapterFactory) this.adapterCache.putIfAbsent(rawType, factory);
                if (existing != null) {
                    factory = existing;
                }
            }
            adapter = factory.create(gson, token);
        }
        // A factory may return null for this token; that null is returned as is, without a
        // nullSafe wrapper.
        return adapter != null && nullSafe ? adapter.nullSafe() : adapter;
    }
}
