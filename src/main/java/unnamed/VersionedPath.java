/*
 * Holder for a group, a name, ids and path items; getPath joins group and name with a slash, e.g.
 * "a" and "b" give "a/b".
 */
package unnamed;

public final class VersionedPath {
    public final PathItem[] items;
    public final long[] ids;
    public final String name;
    public final String group;

    public VersionedPath(String group, String name, long[] ids, PathItem[] items) {
        this.group = group;
        this.name = name;
        this.ids = ids;
        this.items = items;
    }
    public final String getPath() { return group + "/" + name; }
}
