/*
 * Writes typed values to a Gson JsonWriter, one method per kind of value. Each method returns a
 * ValueWriter, and any of them may throw IOException from the writer.
 */
package unnamed;

import java.io.IOException;
import com.google.gson.stream.JsonWriter;

public interface ValueWriter {
    ValueWriter writeObject(JsonWriter jsonWriter, Object obj) throws IOException;

    ValueWriter writeBoolean(JsonWriter jsonWriter, boolean z) throws IOException;

    ValueWriter writeInt(JsonWriter jsonWriter, int i) throws IOException;

    ValueWriter writeDouble(JsonWriter jsonWriter, double d) throws IOException;

    ValueWriter writeLong(JsonWriter jsonWriter, long j) throws IOException;
}
