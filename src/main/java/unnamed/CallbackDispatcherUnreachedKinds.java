package unnamed;

/**
 * kinds of CallbackDispatcher for screens that the first commit does not hold and that nothing in
 * the program opens; moved out of the build unchanged. Kind 22 served ChartScreen.
 */
public class CallbackDispatcherUnreachedKinds {
    public int type;
    public Object target;

    public void accept2(Object obj) {
        androidx.fragment.app.Fragment queueScreen;
        switch (this.type) {
            case 22:
                queueScreen = (ChartScreen) this.target;
                if (obj != null && queueScreen.isAdded()) {
                    AppUtils.showError(queueScreen.requireContext(), obj);
                    break;
                }
                break;
        }
    }
}
