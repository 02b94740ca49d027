/*
 * Wraps a ViewConfig so it can be held as a list item.
 */
package unnamed;

public final class ConfigWrapper extends BaseListItem {

    public final ViewConfig config;

    public ConfigWrapper(ViewConfig config) {
        this.config = config;
    }
}
