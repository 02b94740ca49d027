/*
 * Value key that pairs a `Resources` instance with an optional theme, equal when both parts are
 * equal.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

/**
 * Key made of resources and a theme.
 */
public final class ResourcesThemeKey {

    public final Resources resources;

    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ResourcesThemeKey that = (ResourcesThemeKey) obj;
        // `resources` is dereferenced directly, so it must be non-null; `theme` may be null on
        // either side.
        return resources.equals(that.resources)
            && Objects.equals(theme, that.theme);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that `equals` compares, keeping equal keys in one hash
        // bucket.
        return Objects.hash(resources, theme);
    }
}
