/*
 * Converts VideoSource values to and from JSON. toJson writes bitrate, mime_type, resolution, url
 * and a fixed type tag. deserialize reads the same keys back, treating bitrate and resolution as
 * optional and mime_type and url as required. resolution goes through the component's video
 * resolution serializer in both directions.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoSourceJsonParser implements Serializer, Deserializer {
    public final DivComponent component;

    public VideoSourceJsonParser(DivComponent component2) {
        this.component = component2;
    }

    public final JSONObject toJson(ParsingContext context, VideoSource value) {
        JSONObject result = new JSONObject();
        JsonExpressionParser.writeExpression(context, result, "bitrate", value.bitrate);
        JsonExpressionParser.writeExpression(context, result, "mime_type", value.mimeType);
        JsonPropertyParser.write(context, result, "resolution", value.resolution, component.videoResolutionSerializer);
        // The type key is always written as the literal "video_source", but deserialize never
        // reads it.
        JsonPropertyParser.write(context, result, "type", "video_source");
        // The URL is written with URI_TO_STRING and read back with ANY_TO_URI.
        JsonExpressionParser.writeExpression(context, result, "url", value.url, ParsingConvertersKt.URI_TO_STRING);
        return result;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object obj) throws JSONException {
        JSONObject data = (JSONObject) obj;
        // Arguments are built in VideoSource's constructor order: bitrate is checked as an int and
        // converted with NUMBER_TO_INT, then mime_type, resolution and url follow.
        return new VideoSource(JsonExpressionParser.readOptionalExpression(context, data, "bitrate", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT), JsonExpressionParser.readExpression(context, data, "mime_type", TypeHelpersKt.TYPE_HELPER_STRING), (VideoSourceResolution) JsonPropertyParser.readOptional(context, data, "resolution", component.videoResolutionSerializer), JsonExpressionParser.readExpression(context, data, "url", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI));
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        // Any object that is not a VideoSource fails the cast with a ClassCastException.
        return toJson(context, (VideoSource) obj);
    }
}
