package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a {@link ParsedEntity} from a JSON object.
 */
public interface JsonParser {

    /**
     * Implementations report a malformed payload by throwing JSONException.
     */
    ParsedEntity parse(
            PreferenceSummaryUpdater context,
            JSONObject payload
    ) throws JSONException;
}
