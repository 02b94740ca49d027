/*
 * Runnable that holds its target only through a weak reference, so a pending task does not keep
 * that object alive. The type value picks the action: 0 runs the host's deferred action, 1 and 2
 * clear the primary or secondary lock of a DebounceState, 3 sends UpdateEvent(0) to a
 * PlayerController, and any other value sends ErrorEvent(0). Each action is skipped when the first
 * get() returns null.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRunnable implements Runnable {
  public final int type;
  public final WeakReference<?> ref;

  public WeakRunnable(PlayerController player, int type) {
    this.type = type;
    ref = new WeakReference<>(player);
  }

  public WeakRunnable(DeferredActionHost host) {
    type = 0;
    ref = new WeakReference<>(host);
  }

  public WeakRunnable(DebounceState state, int type) {
    this.type = type;
    ref = new WeakReference<>(state);
  }

  @Override
  public void run() {
    switch (type) {
      case 0: {
        if (ref.get() != null) ((DeferredActionHost) ref.get()).runDeferredAction();
        return;
      }
      case 1: {
        if (ref.get() != null) ((DebounceState) ref.get()).primaryLocked = false;
        return;
      }
      case 2: {
        if (ref.get() != null) ((DebounceState) ref.get()).secondaryLocked = false;
        return;
      }
      case 3: {
        PlayerController player = (PlayerController) ref.get();
        if (player != null) player.notifyListeners(new UpdateEvent(0));
        return;
      }
      default: {
        PlayerController player = (PlayerController) ref.get();
        if (player != null) player.notifyListeners(new ErrorEvent(0));
        return;
      }
    }
  }
}
