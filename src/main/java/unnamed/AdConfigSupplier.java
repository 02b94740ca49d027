/*
 * Returns one value taken from a ServiceHolder, picked by kind: an AdFormat mapped from the format
 * string, that string lowercased, a one-element set holding it, the id, or the settings object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbyy;

import java.util.HashSet;
import java.util.Locale;

public final class AdConfigSupplier implements ServiceProvider {

    public final int kind;
    public final ServiceHolder params;

    public AdConfigSupplier(ServiceHolder params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final Object getValue() {
        switch (kind) {
            case 0:
                // Matching is exact and case-sensitive, so "banner" or any unlisted string gives
                // AD_INITIATER_UNSPECIFIED, and a null format throws NullPointerException from the
                // string switch.
                switch((String) params.format) {
                    case "BANNER":
                        return AdFormat.BANNER;
                    case "INTERSTITIAL":
                        return AdFormat.INTERSTITIAL;
                    case "NATIVE":
                        return AdFormat.AD_LOADER;
                    case "REWARDED":
                        return AdFormat.REWARD_BASED_VIDEO_AD;
                    default:
                        return AdFormat.AD_INITIATER_UNSPECIFIED;
                }
            case 1:
                {
                    // Locale.ROOT makes the lowercasing give the same result whatever the device
                    // locale is.
                    String format = ((String) params.format).toLowerCase(Locale.ROOT);
                    NullChecks.checkNotNull(format);
                    return format;
                }
            case 2:
                {
                    HashSet set = new HashSet();
                    set.add(((String) params.format).toLowerCase(Locale.ROOT));
                    return set;
                }
            case 3:
                return (String) params.id;
            default:
                return (zzbyy) params.settings;
        }
    }

}
