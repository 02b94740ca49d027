/*
 * Reads the next token's text as a BigInteger and passes JSON null through as null; writing emits
 * the BigInteger as a JSON number.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.math.BigInteger;

public class BigIntegerTypeAdapter extends TypeAdapterBase {
    @Override
    public final Object read(JsonInputReader reader) {
        // token 9 is a JSON null
        if (reader.peek() == 9)
        {
            reader.nextNull();
            return null;
        }
        String value = reader.nextString();

        try {
            // A NumberFormatException thrown by the length check or by the BigInteger constructor
            // becomes a JsonSyntaxException carrying the raw text and the reader's path.
            AppContext2.checkNumberLength(value);
            return new BigInteger(value);
        } catch (NumberFormatException e) {
            String exceptionMessage = TextUtil.builderOf("Failed parsing '", value, "' as BigInteger; at path ")
                    .append(reader.getPath(true)).toString();
            throw new JsonSyntaxException(exceptionMessage, e);
        }

    }

    @Override
    public final void write(JsonOutputWriter writer, Object value) throws IOException {
        writer.writeNumber((BigInteger)value);
    }
}
