/*
 * Immutable HTTP-style response holding status code, body, not-modified flag and headers. Headers
 * are kept both as an ordered list and as a case-insensitive name-to-value map. The list-only
 * constructor derives the map from the list. The static helper converts a map back into a list of
 * headers.
 */
package unnamed;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ServerResponse {
    public final boolean notModified;
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headersMap;
    public final List<ResponseHeader> headers;

    public ServerResponse(int statusCode, byte[] data, boolean notModified, List<ResponseHeader> list) {
        // The map is built before delegating, so both header views come from the same list.
        this(statusCode, data, toHeadersMap(list), list, notModified);
    }

    public ServerResponse(int statusCode, byte[] data, Map<String, String> headers, List<ResponseHeader> list, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headersMap = headers;
        // The list is exposed read-only, but the map is stored as given, so a map passed to this
        // constructor stays changeable by the caller.
        this.headers = list == null ? null : Collections.unmodifiableList(list);
        this.notModified = notModified;
    }

    /**
     * A null map gives null and an empty map gives the shared empty list. Otherwise one
     * ResponseHeader is made per entry, in the map's iteration order.
     */
    public static List<ResponseHeader> toHeaderList(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        if (map.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            arrayList.add(new ResponseHeader(entry.getKey(), entry.getValue()));
        }
        return arrayList;
    }

    // Builds a case-insensitive header map from the header list.
    private static Map<String, String> toHeadersMap(List<ResponseHeader> list) {
        if (list == null) {
            return null;
        }
        if (list.isEmpty()) {
            return Collections.EMPTY_MAP;
        }
        // Names that differ only in case share a key, so the later header wins. For example,
        // "ETag: a" followed by "etag: b" leaves b. Duplicate headers collapse to one entry here,
        // while the list keeps both.
        TreeMap<String, String> treeMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (ResponseHeader header : list) {
            treeMap.put(header.name, header.value);
        }
        return treeMap;
    }
}
