/*
 * Holds the URI, format and text tags of a playable item in final fields, with no logic.
 */
package unnamed;

import android.net.Uri;

public final class PlaybackSourceInfo {
    public final String album;
    public final String artist;
    public final androidx.media3.common.Format format;
    public final String genre;
    public final String title;
    public final Uri uri;

    /**
     * The arguments come in a different order from the field declarations: uri, format, title,
     * artist, album, genre.
     */
    public PlaybackSourceInfo(
            Uri uri,
            androidx.media3.common.Format format,
            String title,
            String artist,
            String album,
            String genre) {
        this.uri = uri;
        this.format = format;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.genre = genre;
    }
}
