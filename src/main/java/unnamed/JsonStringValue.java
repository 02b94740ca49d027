/*
 * Abstract JSON string value whose text comes from asText; toString returns that same text, so
 * concatenation and logging show the raw string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SerializedWith(with= JsonStringValueSerializer.class)
public abstract class JsonStringValue extends JsonValue {
    public static final JsonStringValueCompanion Companion = new JsonStringValueCompanion();
    @NotNull public abstract String asText();
    @NotNull
    @Override public String toString() {
        return this.asText();
    }
}
