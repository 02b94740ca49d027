/*
 * Creates tiles by zoom and ordinal, reports to a listener, supports release, and shares default
 * options.
 */
package unnamed;

public interface TileController {
    public static final TileOptions DEFAULT_OPTIONS = new TileOptions(14);

    void setListener(TileListener tileListener);

    void release();

    TrackOutputCompat createTile(int zoom, int ordinalInTile);
}
