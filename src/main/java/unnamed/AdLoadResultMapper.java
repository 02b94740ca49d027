/*
 * Builds an AdCacheEntry from an async result, stores it on the owning view holder and returns it.
 * Mode 0 ignores its input, logs a warning and pairs a null response with the owner's legacy key.
 * Any other mode keys the entry by the response's zzj field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbvk;

public final class AdLoadResultMapper implements ResultTransform {
    public final int mode;
    public final BaseViewHolder owner;

    public AdLoadResultMapper(BaseViewHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.mode) {
            case 0: {
                DebugLog.warn("Failed to get a cache key, reverting to legacy flow.");
                BaseViewHolder owner = this.owner;
                AdCacheEntry entry = new AdCacheEntry(null, owner.createLegacyKey());
                owner.cacheEntry = entry;
                return entry;
            }
            default: {
                // Every mode other than 0 expects a zzbvk here; any other input fails this cast
                // with a ClassCastException.
                zzbvk response = (zzbvk) object;
                AdCacheEntry entry = new AdCacheEntry(response, new CacheKeyInfo(response.zzj));
                this.owner.cacheEntry = entry;
                return entry;
            }
        }
    }
}
