package unnamed;

import android.view.View;

/**
 * The constructor picks the mode (modes 0 and 1, library copies, are in
 * DispatchRunnableLibraryKinds, out of the build). Mode 5 ends the player's double-tap seek
 * overlay once the taps stop, and mode 11 closes a released DownloadManager2 off the main thread.
 */
public final class DispatchRunnable implements Runnable {
  public final int mode;
  public final Object target;
  public final Object payload;
  public final int index;
  public final Object callback;

  public DispatchRunnable(int mode, Object target) {
    this.mode = mode;
    this.target = target;
    this.payload = null;
    this.index = 0;
    this.callback = null;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 5: {
        // The overlay fades out and is hidden; a new tap shows it again.
        SwipeGestureOverlay overlay = (SwipeGestureOverlay) this.target;
        overlay.seekPending = false;
        final View tapOverlay = overlay.quickSeekView;
        tapOverlay.animate().cancel();
        tapOverlay.animate().alpha(0.0F).setDuration(300L).withEndAction(() -> tapOverlay.setVisibility(View.GONE));
        break;
      }
      case 11:
        ((DownloadManager2) this.target).close();
        break;
    }
  }
}
