/*
 * Gives an adapter only when the requested type is exactly java.sql.Timestamp. That adapter wraps
 * the parser's Date adapter, and every other type gets null.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements AdapterFactory {
    @Override
    public final TypeAdapterBase create(GsonParser gsonParser, TypeToken typeToken) {
        if (typeToken.a == Timestamp.class) {
            gsonParser.getClass();
            TypeAdapterBase adapter = gsonParser.getAdapter(new TypeToken(Date.class));
            return new TimestampAdapter(adapter);
        }
        return null;
    }
}
