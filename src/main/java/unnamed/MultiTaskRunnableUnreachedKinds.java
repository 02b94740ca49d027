package unnamed;

import android.os.Bundle;
import android.widget.Button;

/**
 * kinds of MultiTaskRunnable for screens that the first commit does not hold and that nothing in
 * the program opens; moved out of the build unchanged. Kind 4 served BundleHolder, kind 14
 * ButtonBounds; no program file constructs these kinds.
 */
public class MultiTaskRunnableUnreachedKinds {
    public int taskType;
    public Object target;
    public Object payload;

    public void run() {
        switch (this.taskType) {
            case 4: {
                ((BundleHolder) this.target).dispatcher.dispatch((Bundle) this.payload);
                return;
            }
            case 14: {
                Button button = (Button) this.payload;
                if (!button.getGlobalVisibleRect(((ButtonBounds) this.target).visibleRect)) {
                    return;
                }
                button.requestFocus();
                return;
            }
        }
    }
}
