package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * The app's JSON mapper for its models, backed by the served Gson: writes a model as JSON and
 * reads JSON back into the given type.
 */
public final class GsonParser {

    public final Gson gson;

    public GsonParser() {
        this.gson = new Gson();
    }

    /** A mapper with the settings of the given builder. */
    public GsonParser(GsonBuilder builder) {
        this.gson = builder.create();
    }

    public String toJson(Object value, Type type) {
        return gson.toJson(value, type);
    }

    /** The same as toJson. */
    public String serialize(Object value, Type type) {
        return gson.toJson(value, type);
    }

    public Object fromJson(Reader reader, TypeToken typeToken) {
        return gson.fromJson(reader, typeToken.getType());
    }
}
