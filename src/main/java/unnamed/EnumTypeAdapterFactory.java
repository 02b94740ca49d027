package unnamed;

import com.google.gson.reflect.TypeToken;

public class EnumTypeAdapterFactory implements AdapterFactory {
  @Override
  public final TypeAdapterBase create(GsonParser gson, TypeToken token) {
    Class<Enum> enumType = Enum.class;
    Class rawType = token.a;
    // Returns null for non-enum types and for Enum itself, leaving those types to other factories.
    if (!enumType.isAssignableFrom(rawType) || rawType == Enum.class) {
      return null;
    }
    // Enum constants with bodies are subclasses; use the declaring enum type
    Class enumClass = !rawType.isEnum() ? rawType.getSuperclass() : rawType;
    return new EnumTypeAdapter(enumClass);
  }
}
