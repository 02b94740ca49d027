package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

/**
 * An interface for classes which write themselves to JSON.
 */
public interface JsonWritable {
    /**
     * Write this object to a json stream
     * @throws IOException on failure
     */
    public void writeJson(JsonWriter writer) throws IOException;
}
