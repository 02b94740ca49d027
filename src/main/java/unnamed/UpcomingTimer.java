package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown to an upcoming live stream: each second it shows the days, hours, minutes and seconds
 * left, and when it ends the player reloads the video.
 */
public final class UpcomingTimer extends CountDownTimer {
    public final VideoPlayerFragment fragment;
    public final TextView days, hours, minutes, seconds;

    public UpcomingTimer(VideoPlayerFragment fragment, long remainingMs, TextView days, TextView hours, TextView minutes, TextView seconds) {
        super(remainingMs, 1000L);
        this.fragment = fragment;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long totalSeconds = millisUntilFinished / 1000L;
        days.setText(String.format(Locale.US, "%02d", totalSeconds / 86400L));
        hours.setText(String.format(Locale.US, "%02d", totalSeconds / 3600L % 24L));
        minutes.setText(String.format(Locale.US, "%02d", totalSeconds / 60L % 60L));
        seconds.setText(String.format(Locale.US, "%02d", totalSeconds % 60L));
    }

    @Override
    public void onFinish() {
        if (fragment.isAdded()) {
            fragment.playerViewModel.reload();
        }
    }
}
