/*
 * Gson-style adapter for shorts. It reads an int, rejects values that cannot fit 16 bits, and
 * writes any Number narrowed to short, with null passed through both ways.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public class ShortTypeAdapter
extends TypeAdapterBase {
    @Override
    public final Object read(JsonInput input) {
        // A null token is consumed with nextNull and yields null rather than a number.
        if (input.peek() == 9) {
            input.nextNull();
            return null;
        }
        int n;
        try {
            n = input.nextInt();
        }
        catch (NumberFormatException numberFormatException) {
            // Non-integer input is reported as a JSON syntax error.
            throw new JsonSyntaxException(numberFormatException);
        }
        // Accepts both signed and unsigned 16-bit values.
        if (n > 65535 || n < -32768) {
            StringBuilder stringBuilder = StringUtils.buildMessage(n, "Lossy conversion from ", " to short; at path ");
            stringBuilder.append(input.getPath(true));
            String string = stringBuilder.toString();
            throw new JsonSyntaxException(string);
        }
        // Values above 32767 wrap, so 40000 becomes 40000 − 65536 = −25536 and 65535 becomes −1.
        return (short) n;
    }

    @Override
    public final void write(JsonOutput output, Object object) throws IOException {
        Number number = (Number) object;
        if (number == null) {
            output.nullValue();
            return;
        }
        // No range check on write: 70000 narrows to 70000 − 65536 = 4464.
        output.value(number.shortValue());
    }
}
