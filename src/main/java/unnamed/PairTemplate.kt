/*
 * Holds two template fields and writes them to JSON through the built-in parser component and
 * parsing context. It also exposes a constant true default for the second field.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.getBuiltInParserComponent
import com.yandex.div.serialization.getBuiltInParsingContext
import org.json.JSONObject

class PairTemplate(
    val firstField: Field<*>,
    val secondField: Field<*>
) :  JSONSerializable, JsonTemplate<Unit> {

    companion object {
        val secondFieldDefaultValue = Expression.constant(true)
    }

    override fun writeToJSON(): JSONObject {
        val value = getBuiltInParserComponent().E0.value
        return value.toJson(getBuiltInParsingContext(), this)
    }
}
