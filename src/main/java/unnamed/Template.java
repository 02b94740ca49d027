/*
 * Base for a template that is either a ContainerTemplate or an ElementTemplate and supports JSON
 * serialization and hashing. Any other subclass makes matches and hash throw
 * NoWhenBranchMatchedException. matches compares two templates, evaluating each side's expressions
 * with its own resolver. hash adds a class identity hash to the variant's content hash and caches
 * the sum. writeToJSON passes the object to the built-in template parser.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div.serialization.BuiltInParserKt;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class Template implements JSONSerializable, Hashable {

    /**
     * Set on the first hash call and returned afterwards. It is never cleared, so content must not
     * change after hashing.
     */
    public Integer cachedHash;

    public final boolean matches(Template other, ExpressionResolver resolver, ExpressionResolver otherResolver) {
        if (other == null) {
            return false;
        }

        // The other template's payload is taken from whichever variant it is. The inner template
        // is compared with it only when the payload is a ReferenceTemplate; otherwise null is
        // passed.
        if (this instanceof ContainerTemplate) {
            Object otherValue;
            if (other instanceof ContainerTemplate) {
                otherValue = ((ContainerTemplate) other).template;
            } else if (other instanceof ElementTemplate) {
                otherValue = ((ElementTemplate) other).value;
            } else {
                throw new NoWhenBranchMatchedException();
            }

            return ((ContainerTemplate) this).template.matches(
                    otherValue instanceof ReferenceTemplate ? (ReferenceTemplate) otherValue : null,
                    resolver, otherResolver);
        } else if (this instanceof ElementTemplate) {
            Object otherObj;
            if (other instanceof ContainerTemplate) {
                otherObj = ((ContainerTemplate) other).template;
            } else if (other instanceof ElementTemplate) {
                otherObj = ((ElementTemplate) other).value;
            } else {
                throw new NoWhenBranchMatchedException();
            }

            ValueTemplate4 otherValue = otherObj instanceof ValueTemplate4 ? (ValueTemplate4) otherObj : null;

            if (otherValue != null) {
                ListTemplate items = otherValue.items;
                ValueTemplate4 value = ((ElementTemplate) this).value;

                // Values match when their evaluated expressions are equal under
                // Preconditions.equal (a missing expression counts as null), their inner templates
                // match, and their item lists match or are both null.
                return Preconditions.equal(
                        value.expression != null ? value.expression.evaluate(resolver) : null,
                        otherValue.expression != null ? otherValue.expression.evaluate(otherResolver) : null)
                        && value.template.matches(otherValue.template, resolver, otherResolver)
                        && (value.items != null
                        ? value.items.matches(items, resolver, otherResolver)
                        : items == null);
            }
            return false;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final int hash() {
        if (cachedHash != null) {
            return cachedHash;
        }
        int i = ClassIdentity.of(getClass()).hashCode();
        int contentHash;
        if (this instanceof ContainerTemplate) {
            contentHash = ((ContainerTemplate) this).template.hash();
        } else if (this instanceof ElementTemplate) {
            contentHash = ((ElementTemplate) this).value.hash();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // For example, a class hash of 10 and a content hash of 5 cache 15. Int overflow simply
        // wraps.
        int newI = i + contentHash;
        cachedHash = newI;
        return newI;
    }

    @Override
    public final JSONObject writeToJSON() {
        // Serialization is delegated to the template parser from the built-in parser component,
        // using the built-in parsing context.
        return ((TemplateParser) BuiltInParserKt.getBuiltInParserComponent().S6.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
