/*
 * Sink for writing characters, strings, keys and long values.
 */
package unnamed;

public interface TextWriter {
    void writeChar(char c);
    void writeString(String value);
    void writeKey(String key);
    void writeLong(long value);
}
