package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.text.style.ClickableSpan;

import androidx.fragment.app.FragmentActivity;

/**
 * A time code ("05:30", "01:02:03") in a video's text: a click sends it to the player
 * (VideoPlayerFragment's "timecode" command), which seeks there.
 */
public final class TimestampSpan extends ClickableSpan {
    public final String timecode;

    public TimestampSpan(String timecode) {
        this.timecode = timecode;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        // Dialog and theme contexts wrap the activity that hosts the player.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            Bundle command = new Bundle();
            command.putString("timecode", timecode);
            ((FragmentActivity) context).getSupportFragmentManager().setFragmentResult("VideoPlayerFragment", command);
        }
    }
}
