/*
 * Writes a value to an EncodingContext as a String when kind is 0, and as a Boolean for any other
 * kind. The casts throw ClassCastException if the value or the context has a different type.
 */
package unnamed;

import java.io.IOException;

public final class PrimitiveWriter implements ValueEncoder {
    public final int kind;

    public PrimitiveWriter(int i) {
        this.kind = i;
    }

    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                ((EncodingContext) obj2).writeString(str);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ((EncodingContext) obj2).writeBoolean(bool);
                return;
        }
    }
}
