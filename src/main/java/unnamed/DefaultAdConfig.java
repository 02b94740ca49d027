/*
 * Holds an immutable settings set, with a shared DEFAULT built from a TaggedDelegate whose target
 * is the set of 2, 1 and 5. Equality compares only settings; hashCode mixes in fixed constants, so
 * equal objects still hash alike.
 */
package unnamed;

import java.util.Objects;

public final class DefaultAdConfig {
    public static final DefaultAdConfig DEFAULT;
    public final ImmutableSetBase settings;

    static {
        TaggedDelegate delegate = new TaggedDelegate(8, false);
        delegate.target = ImmutableSetBase.createFromElements(2, 1, 5);
        DEFAULT = new DefaultAdConfig(delegate);
    }

    public DefaultAdConfig(TaggedDelegate delegate) {
        this.settings = (ImmutableSetBase)delegate.target;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DefaultAdConfig && this.settings.equals(((DefaultAdConfig)other).settings) ? true : false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.settings, null, null, true, true, true, true});
    }
}
