package unnamed;

import android.os.Bundle;

/**
 * Receives the results (a Bundle of commands such as "close_fragment") that a list's view model
 * sends to the screen showing it.
 */
public interface BundleCommandListener {
    void onFragmentResult(Bundle result);
}
