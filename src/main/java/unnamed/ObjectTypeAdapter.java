/*
 * Adapter for values whose static type is Object. read walks the token stream using an explicit
 * stack of open containers, and readTerminal maps strings, numbers, booleans and null. write finds
 * the adapter for the value's runtime class through the Gson instance and delegates to it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Reads arrays into lists and objects into maps without recursion; other tokens become plain values.
public final class ObjectTypeAdapter
        extends TypeAdapterBase {

    public final GsonParser gson;
    /**
     * Decides how JSON numbers become Java objects in readTerminal.
     */
    public final NumberPolicy numberStrategy;
    public static final SwitchingTypeAdapterFactory NUMBER_FACTORY =
            new SwitchingTypeAdapterFactory(1, NumberPolicy.DOUBLE);

    public ObjectTypeAdapter(GsonParser gsonParser, NumberPolicy objectNumberStrategy) {

        this.gson = gsonParser;
        this.numberStrategy = objectNumberStrategy;
    }


    @Override
    public final Object read(JsonStreamReader jsonReader) throws MalformedJsonException {

        int C = jsonReader.peekToken();
        // Ordinal 0 opens an array and 2 an object; any other token is a scalar, read directly
        // without the loop.
        int A = JsonBuilder.ordinal(C);
        Object obj = null;
        if (A != 0) {
            if (A != 2) {
            } else {
                jsonReader.beginObject();
                obj = new OrderedTreeMap(true);
            }
        } else {
            jsonReader.beginArray();
            obj = new ArrayList();
        }
        if (obj == null) {
            return readTerminal(jsonReader, C);
        }
        // Holds the parents of the current container, so nesting depth is not bounded by the call
        // stack.
        ArrayDeque arrayDeque = new ArrayDeque();
        while (true) {
            if (jsonReader.hasNext()) {
                // In an object each value follows its name; arrays pass a null key.
                String u = obj instanceof Map ? jsonReader.nextName() : null;
                int C2 = jsonReader.peekToken();
                int A2 = JsonBuilder.ordinal(C2);
                Object obj2 = null;
                if (A2 != 0) {
                    if (A2 != 2) {
                    } else {
                        jsonReader.beginObject();
                        obj2 = new OrderedTreeMap(true);
                    }
                } else {
                    jsonReader.beginArray();
                    obj2 = new ArrayList();
                }
                boolean z = obj2 != null;
                if (obj2 == null) {
                    obj2 = readTerminal(jsonReader, C2);
                }
                // The child is attached to its parent before descending, so the tree is complete
                // once the outermost container closes.
                if (obj instanceof List) {
                    ((List) obj).add(obj2);
                } else {
                    ((Map) obj).put(u, obj2);
                }
                // A new container becomes current and its parent is pushed. For [1,[2]], the outer
                // list is pushed when the inner [ is seen, 2 goes into the inner list, and the end
                // token pops back to the outer one.
                if (z) {
                    arrayDeque.addLast(obj);
                    obj = obj2;
                }
            } else {
                if (obj instanceof List) {
                    jsonReader.endArray();
                } else {
                    jsonReader.endObject();
                }
                // Closing the outermost container returns it; otherwise the parent resumes.
                if (arrayDeque.isEmpty()) {
                    return obj;
                }
                obj = arrayDeque.removeLast();
            }
        }
    }


    @Override
    public final void write(JsonStreamWriter jsonWriter, Object obj) throws IOException {

        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            Class<?> cls = obj.getClass();
            GsonParser gson = this.gson;
            gson.getClass();
            TypeToken<?> c = new TypeToken(cls);
            TypeAdapterBase b = gson.getAdapter(c);
            // For a plain Object the runtime class maps back to this adapter, so an empty object
            // is written instead of delegating to itself forever.
            if (b instanceof ObjectTypeAdapter) {
                jsonWriter.beginObject();
                jsonWriter.endObject();
                return;
            }
            b.write(jsonWriter, obj);
        }
    }


    public final Serializable readTerminal(
            JsonStreamReader jsonReader,
            int C) throws MalformedJsonException {

        int A = JsonBuilder.ordinal(C);
        // Ordinals 5, 6, 7 and 8 read a string, number, boolean and null; any other token throws
        // IllegalStateException.
        if (A != 5) {
            if (A != 6) {
                if (A != 7) {
                    if (A == 8) {
                        jsonReader.nextNull();
                        return null;
                    } else {
                        throw new IllegalStateException("Unexpected token: ".concat(BundleFactory.tokenName(C)));
                    }
                }
                return jsonReader.nextBoolean();
            }
            return this.numberStrategy.readNumber(jsonReader);
        }
        return jsonReader.nextString();
    }

}
