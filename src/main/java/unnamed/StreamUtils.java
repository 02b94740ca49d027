/*
 * Stream helpers: readAllBytes copies a stream fully into a byte array in 4096-byte chunks, and
 * readAsString reads text line by line, adding the system line separator after each line. Neither
 * method closes the stream, so the caller keeps ownership.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class StreamUtils {
    public static final int NONE;

    static {
        // NONE is always 0; the writer work that follows builds a line-separator string and
        // discards it.
        NONE = 0;
        StringWriter stringWriter = new StringWriter(4);
        new PrintWriter(stringWriter).println();
        stringWriter.toString();
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            // read returns -1 only at end of stream, while a 0-byte read just loops again.
            if (-1 == read) {
                break;
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static String readAsString(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IllegalArgumentException("Inputstream was null");
        }
        // InputStreamReader decodes with the platform default charset.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                sb.append(readLine);
                sb.append(System.getProperty("line.separator"));
            } else {
                // Each line, including the last, is followed by a separator, so "a\nb" becomes
                // "a", separator, "b", separator, and an empty stream gives "".
                return sb.length() > 0 ? sb.toString() : "";
            }
        }
    }
}
