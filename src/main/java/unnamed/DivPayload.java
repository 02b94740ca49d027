/*
 * Holds a payload made of items, an image CDN config, a set of five URL host expressions, URL
 * scheme entries and a fuzzy-cache config, each of which may be null. matchesResolved compares two
 * payloads part by part, evaluating this side's expressions with one resolver and the other side's
 * with a second. hash sums the hashes of the parts and caches the total on first use. writeToJSON
 * passes this object to a serializer taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div.serialization.BuiltInParserKt;

import java.util.List;

import org.json.JSONObject;

public final class DivPayload implements JSONSerializable, Hashable {
    /**
     * Stays null until the first hash() call, then holds its total. Nothing resets it, so later
     * changes to the lists are not reflected.
     */
    public Integer cachedHash;
    public final List fuzzyCacheConfiguration;
    public final PayloadImageConfig imageCdnUrlConfig;
    public final PayloadUrlSet internalUrlHost;
    public final List internalUrlScheme;
    public final List items;

    public DivPayload(List items, PayloadImageConfig imageCdnUrlConfig, PayloadUrlSet internalUrlHost, List internalUrlScheme, List fuzzyCacheConfiguration) {
        this.items = items;
        this.imageCdnUrlConfig = imageCdnUrlConfig;
        this.internalUrlHost = internalUrlHost;
        this.internalUrlScheme = internalUrlScheme;
        this.fuzzyCacheConfiguration = fuzzyCacheConfiguration;
    }

    /**
     * Each nullable part must be null on both sides or match. Lists must have equal sizes and
     * match element by element in order. A null other never matches.
     */
    public final boolean matchesResolved(DivPayload other, ExpressionResolver resolver, ExpressionResolver otherResolver) {
        if (other == null) {
            return false;
        }
        List<PayloadItem> list = this.items;
        List<PayloadItem> otherItems = other.items;
        if (list != null) {
            // Checking sizes first means otherItems.get(i) never goes out of range in the loop
            // below.
            if (otherItems == null || list.size() != otherItems.size()) {
                return false;
            }
            int i = 0;
            for (Object item : list) {
                int next = i + 1;
                // A negative index means the counter wrapped past Integer.MAX_VALUE, which is
                // reported as an index overflow.
                if (i < 0) {
                    CollectionChecks.throwIndexOverflow();
                    throw null;
                }
                if (!((PayloadItem) item).matchesResolved(otherItems.get(i), resolver, otherResolver)) {
                    return false;
                }
                i = next;
            }
        } else if (otherItems != null) {
            return false;
        }
        PayloadImageConfig imageConfig = this.imageCdnUrlConfig;
        // The image config matches when both are null, or when this one matches the other's under
        // the two resolvers.
        if (imageConfig != null ? imageConfig.matchesResolved(other.imageCdnUrlConfig, resolver, otherResolver) : other.imageCdnUrlConfig == null) {
            // Each string expression is compared after evaluation with its own resolver.
            PayloadUrlSet urls = this.internalUrlHost;
            PayloadUrlSet otherUrls = other.internalUrlHost;
            if (urls != null) {
                if (otherUrls == null) {
                    return false;
                }
                // Each of the five URL expressions is evaluated to a string and compared. A
                // missing expression is compared as null.
                if (!Checks.areEqual(urls.firstValue != null ? (String) urls.firstValue.evaluate(resolver) : null,
                        otherUrls.firstValue != null ? (String) otherUrls.firstValue.evaluate(otherResolver) : null)) {
                    return false;
                }
                if (!Checks.areEqual(urls.secondValue != null ? (String) urls.secondValue.evaluate(resolver) : null,
                        otherUrls.secondValue != null ? (String) otherUrls.secondValue.evaluate(otherResolver) : null)) {
                    return false;
                }
                if (!Checks.areEqual(urls.thirdValue != null ? (String) urls.thirdValue.evaluate(resolver) : null,
                        otherUrls.thirdValue != null ? (String) otherUrls.thirdValue.evaluate(otherResolver) : null)) {
                    return false;
                }
                if (!Checks.areEqual(urls.fourthValue != null ? (String) urls.fourthValue.evaluate(resolver) : null,
                        otherUrls.fourthValue != null ? (String) otherUrls.fourthValue.evaluate(otherResolver) : null)) {
                    return false;
                }
                Expression fifth = urls.fifthValue;
                Expression otherFifth = otherUrls.fifthValue;
                if (!Checks.areEqual(fifth != null ? (String) fifth.evaluate(resolver) : null,
                        otherFifth != null ? (String) otherFifth.evaluate(otherResolver) : null)) {
                    return false;
                }
            } else if (otherUrls != null) {
                return false;
            }
            List<PayloadEntry> entries = this.internalUrlScheme;
            List<PayloadEntry> otherEntries = other.internalUrlScheme;
            if (entries != null) {
                // Scheme entries follow the same rule as items: equal size and pairwise matching
                // in order.
                if (otherEntries == null || entries.size() != otherEntries.size()) {
                    return false;
                }
                int i = 0;
                for (Object entry : entries) {
                    int next = i + 1;
                    if (i < 0) {
                        CollectionChecks.throwIndexOverflow();
                        throw null;
                    }
                    if (!((PayloadEntry) entry).matchesResolved(otherEntries.get(i), resolver, otherResolver)) {
                        return false;
                    }
                    i = next;
                }
            } else if (otherEntries != null) {
                return false;
            }
            List<PayloadEntry> configEntries = this.fuzzyCacheConfiguration;
            List<PayloadEntry> otherConfigEntries = other.fuzzyCacheConfiguration;
            if (configEntries != null) {
                // The fuzzy-cache entries are checked the same way.
                if (otherConfigEntries == null || configEntries.size() != otherConfigEntries.size()) {
                    return false;
                }
                int i = 0;
                for (Object entry : configEntries) {
                    int next = i + 1;
                    if (i < 0) {
                        CollectionChecks.throwIndexOverflow();
                        throw null;
                    }
                    if (!((PayloadEntry) entry).matchesResolved(otherConfigEntries.get(i), resolver, otherResolver)) {
                        return false;
                    }
                    i = next;
                }
            } else if (otherConfigEntries != null) {
                return false;
            }
            return true;
        }
        // Reached only when the image configs differ.
        return false;
    }

    @Override
    public final int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // The class identity's hash is added in, so the hash depends on this type as well as on
        // the parts.
        int classHash = ClassIdentity.forClass(DivPayload.class).hashCode();
        List<PayloadItem> list = this.items;
        int itemsHash = 0;
        if (list != null) {
            for (PayloadItem item : list) {
                itemsHash += item.hash();
            }
        }
        PayloadImageConfig imageConfig = this.imageCdnUrlConfig;
        PayloadUrlSet urls = this.internalUrlHost;
        // A null part adds 0, just like an empty list.
        int partialHash = classHash + itemsHash + (imageConfig != null ? imageConfig.hash() : 0) + (urls != null ? urls.hash() : 0);
        List<PayloadEntry> entries = this.internalUrlScheme;
        int entriesHash = 0;
        if (entries != null) {
            for (PayloadEntry entry : entries) {
                entriesHash += entry.hash();
            }
        }
        List<PayloadEntry> configEntries = this.fuzzyCacheConfiguration;
        int configHash = 0;
        if (configEntries != null) {
            for (PayloadEntry entry : configEntries) {
                configHash += entry.hash();
            }
        }
        int fullHash = partialHash + entriesHash + configHash;
        this.cachedHash = Integer.valueOf(fullHash);
        return fullHash;
    }

    @Override
    public final JSONObject writeToJSON() {
        // Serializes this payload with the built-in parsing context.
        return ((DivPayloadSerializer) BuiltInParserKt.getBuiltInParserComponent().z3.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
