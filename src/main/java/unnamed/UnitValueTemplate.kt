/*
 * Holds a size template as a unit expression and a numeric value expression. writeToJSON builds a
 * new JSON object with the unit under "unit", written through the enum converter, and the value
 * under "value".
 */
package unnamed

import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

class UnitValueTemplate(
	val unit: Field<Expression<SizeUnit>>,
	val value: Field<Expression<Double>>,
): JSONSerializable, JsonTemplate {
	companion object {
		init {
			Expression.constant(SizeUnit.DP)
		}
	}

	override fun writeToJSON(): JSONObject {
		val templateParser = builtInParserComponent.W6.value as UnitValueParser
		val parsingContext = builtInParsingContext
		templateParser.javaClass
		val json = JSONObject()
		JsonFieldParser.writeExpressionField(parsingContext, json, "unit", unit, EnumConverters.TO_JSON)
		JsonFieldParser.writeExpressionField(parsingContext, json, "value", value)
		return json
	}
}
