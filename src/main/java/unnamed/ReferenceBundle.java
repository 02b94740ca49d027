/*
 * Holder that pairs a source key with a data fetcher, plus an entries list that is always empty.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ReferenceBundle {
    public final DataFetcher dispatcher;
    public final SourceKey key;
    public final List entries;

    public ReferenceBundle(SourceKey sourceKey, DataFetcher dataFetcher) {
        List emptyList = Collections.emptyList();
        // Each argument is null-checked before it is stored; entries is the immutable empty list,
        // so adding to it throws UnsupportedOperationException.
        StringUtils2.checkNotNull(sourceKey, "Argument must not be null");
        this.key = sourceKey;
        StringUtils2.checkNotNull(emptyList, "Argument must not be null");
        this.entries = (List) emptyList;
        StringUtils2.checkNotNull(dataFetcher, "Argument must not be null");
        this.dispatcher = dataFetcher;
    }
}
