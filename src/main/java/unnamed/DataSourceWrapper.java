/*
 * Gives a DataSourceHandle the SourceBase type, holding it unchanged.
 */
package unnamed;

public final class DataSourceWrapper extends SourceBase {
    public final DataSourceHandle dataSource;

    public DataSourceWrapper(DataSourceHandle dataSource) {
        this.dataSource = dataSource;
    }
}
