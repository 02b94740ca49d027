/*
 * Serializable RandomSourceBase that draws each bounded int from the shared provider's current
 * generator rather than keeping its own.
 */
package unnamed;

import java.io.Serializable;

public final class RandomIntSource extends RandomSourceBase implements Serializable {
    public RandomIntSource() {
        super(0);
    }

    @Override // unnamed.RandomSourceBase
    public final int nextInt(int bound) {
        return RandomSourceBase.randomProvider.current().nextInt(bound);
    }
}
