package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Spinner;

import org.caldalia.vkvideoapp.Application;

/**
 * Save button of the sort dialog (kind 0): stores the values chosen in the video and album
 * spinners under "video_sort" and "playlist_sort" and applies them to the running app.
 */
public final class VideoSortSaveListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Spinner video;
    public final Spinner albums;
    public final int kind;

    public VideoSortSaveListener(Context context, Spinner video, Spinner albums, int kind) {
        this.context = context;
        this.video = video;
        this.albums = albums;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] values = context.getResources().getStringArray(SettingsResourceIds.listSortVideoValues);
        String videoSort = values[video.getSelectedItemPosition()];
        String playlistSort = values[albums.getSelectedItemPosition()];
        Application.prefs.edit()
                .putString("video_sort", videoSort)
                .putString("playlist_sort", playlistSort)
                .apply();
        Application.videoSort = Integer.parseInt(videoSort);
        Application.playlistSort = Integer.parseInt(playlistSort);
    }
}
