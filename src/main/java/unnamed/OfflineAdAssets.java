/*
 * Value object holding an advertiser name, an image URL and an icon drawable. equals, hashCode and
 * toString all cover the three fields. imageUrl is required, while the name and icon may be null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class OfflineAdAssets {
    public final String advertiserName;
    public final Drawable icon;
    public final String imageUrl;

    public OfflineAdAssets(String advertiserName2, String imageUrl2, Drawable icon2) {
        this.advertiserName = advertiserName2;
        // A null imageUrl throws NullPointerException before either imageUrl or icon is assigned.
        if (imageUrl2 != null) {
            this.imageUrl = imageUrl2;
            this.icon = icon2;
            return;
        }
        throw new NullPointerException("Null imageUrl");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OfflineAdAssets) {
            OfflineAdAssets offlineAdAssets = (OfflineAdAssets) obj;
            Drawable drawable = offlineAdAssets.icon;
            String str = offlineAdAssets.advertiserName;
            String str2 = this.advertiserName;
            // advertiserName and icon are compared in a null-aware way. imageUrl is compared
            // directly because the constructor guarantees it is non-null.
            if ((str2 == null ? str == null : str2.equals(str)) && this.imageUrl.equals(offlineAdAssets.imageUrl)) {
                Drawable drawable2 = this.icon;
                if (drawable2 == null ? drawable == null : drawable2.equals(drawable)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.advertiserName;
        int i = 0;
        int hashCode = str == null ? 0 : str.hashCode();
        int hashCode2 = this.imageUrl.hashCode();
        Drawable drawable = this.icon;
        if (drawable != null) {
            i = drawable.hashCode();
        }
        // Mixes the three hashes with the multiplier 1000003, using 0 for a null field, so objects
        // that are equal hash alike. With a null name and icon, the result is ((0 ^ 1000003) *
        // 1000003 ^ urlHash) * 1000003.
        return ((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ i;
    }

    @Override
    public final String toString() {
        // String.valueOf renders a null icon as "null"; a null advertiserName also appends as
        // "null".
        String valueOf = String.valueOf(this.icon);
        String str = this.advertiserName;
        String str2 = this.imageUrl;
        StringBuilder sb = new StringBuilder();
        sb.append("OfflineAdAssets{advertiserName=");
        sb.append(str);
        sb.append(", imageUrl=");
        sb.append(str2);
        sb.append(", icon=");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }
}
