/*
 * Turns each two-string event into a StringPairEvent and passes it to notifyListeners, holding the
 * instance lock while doing so.
 */
package unnamed;

import java.util.Set;

public final class PairNotifier extends zp implements VkVideoUploadObserver {
    public PairNotifier(Set set) {
        super(set);
    }

    @Override
    public final synchronized void onPairEvent(String first, String second) {
        notifyListeners(new StringPairEvent(first, second));
    }
}
