/*
 * Holds one data source behind the base source holder type.
 */
package unnamed;

public final class SourceHolder6 extends BaseSourceHolder {
    public final DataSource source;

    public SourceHolder6(DataSource dataSource) {
        this.source = dataSource;
    }
}
