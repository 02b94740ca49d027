/*
 * Base class for a spec with two concrete forms: a composite that holds a list of nested specs,
 * and a simple one that holds three expressions (first, mode and last). equalsWith compares two
 * specs by structure and evaluates each side's expressions with its own resolver. hash combines
 * the runtime class with the data hash and caches the result. Serialization to JSON is handed to a
 * serializer taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div.serialization.BuiltInParserKt;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public abstract class ResolvableSpec implements JSONSerializable, Hashable {
    /**
     * Stays null until the first call to hash(), then is never recomputed, so later changes to
     * data are not reflected in the hash.
     */
    public Integer cachedHash;

    /**
     * A null other returns false. Composites are compared item by item through recursion, and
     * simple specs by evaluating their expressions.
     */
    public final boolean equalsWith(ResolvableSpec other, ExpressionResolver resolver, ExpressionResolver otherResolver) {
        if (other != null) {
            CompositeSpecData compositeData;
            SimpleSpecData simpleData = null;
            if (this instanceof CompositeSpec) {
                CompositeSpec composite = (CompositeSpec) this;
                Object otherData;
                if (other instanceof CompositeSpec) {
                    otherData = ((CompositeSpec) other).data;
                } else {
                    if (!(other instanceof SimpleSpec)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    otherData = ((SimpleSpec) other).data;
                }
                // If the other spec has the other form, its data is not CompositeSpecData, so a
                // composite never equals a simple spec.
                if (otherData instanceof CompositeSpecData) {
                    compositeData = (CompositeSpecData) otherData;
                } else {
                    compositeData = null;
                }
                if (compositeData == null) {
                    return false;
                }
                List items = composite.data.items;
                List otherItems = compositeData.items;
                // Checking sizes first keeps otherItems.get(i) within range inside the loop.
                if (items.size() != otherItems.size()) {
                    return false;
                }
                int i = 0;
                for (Object item : items) {
                    int next = i + 1;
                    // The counter can only go negative if the int overflows. In that case the
                    // helper is called and null is thrown.
                    if (i < 0) {
                        IndexChecks.throwOverflow();
                        throw null;
                    }
                    if (!((ResolvableSpec) item).equalsWith((ResolvableSpec) otherItems.get(i), resolver, otherResolver)) {
                        return false;
                    }
                    i = next;
                }
                return true;
            }
            if (!(this instanceof SimpleSpec)) {
                throw new NoWhenBranchMatchedException();
            }
            SimpleSpec simple = (SimpleSpec) this;
            Object otherData;
            if (other instanceof CompositeSpec) {
                otherData = ((CompositeSpec) other).data;
            } else {
                if (!(other instanceof SimpleSpec)) {
                    throw new NoWhenBranchMatchedException();
                }
                otherData = ((SimpleSpec) other).data;
            }
            if (otherData instanceof SimpleSpecData) {
                simpleData = (SimpleSpecData) otherData;
            }
            if (simpleData == null) {
                return false;
            }
            SimpleSpecData ownData = simple.data;
            // first and last are compared as long values, so an Integer 5 and a Long 5 are equal.
            // The mode results are compared with ==, that is, by identity. The && operators stop
            // evaluating at the first mismatch.
            return ((Number) ownData.first.evaluate(resolver)).longValue() == ((Number) simpleData.first.evaluate(otherResolver)).longValue()
                    && ownData.mode.evaluate(resolver) == simpleData.mode.evaluate(otherResolver)
                    && ((Number) ownData.last.evaluate(resolver)).longValue() == ((Number) simpleData.last.evaluate(otherResolver)).longValue();
        }
        return false;
    }

    @Override
    public final int hash() {
        int dataHash;
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // Adding the class hash to the data hash makes equal data in different subclasses usually
        // hash differently.
        int hashCode = ClassRefs.of(getClass()).hashCode();
        if (this instanceof CompositeSpec) {
            dataHash = ((CompositeSpec) this).data.hash();
        } else if (!(this instanceof SimpleSpec)) {
            throw new NoWhenBranchMatchedException();
        } else {
            dataHash = ((SimpleSpec) this).data.hash();
        }
        int result = hashCode + dataHash;
        this.cachedHash = Integer.valueOf(result);
        return result;
    }

    @Override
    public final JSONObject writeToJSON() {
        // Uses the built-in parsing context and the serializer held lazily in the built-in parser
        // component.
        return ((SpecSerializer) BuiltInParserKt.getBuiltInParserComponent().U1.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
