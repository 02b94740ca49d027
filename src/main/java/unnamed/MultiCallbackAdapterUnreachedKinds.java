package unnamed;

// kinds of MultiCallbackAdapter for screens that the first commit does not hold and that nothing in the program opens; moved out of the build unchanged
/**
 * The branches of MultiCallbackAdapter.accept2 for kinds 19 (SettingsScreen), 22 (AlbumScreen), 27 (DownloadScreen) and every other unlisted kind (ShareScreen), kept here unchanged.
 */
public final class MultiCallbackAdapterUnreachedKinds {
    public final int kind = -1;
    public final Object target = null;

    public void accept2(Object arg) {
        switch (this.kind) {
            case 19:
                SettingsScreen fragment2 = (SettingsScreen) this.target;
                if (arg != null && fragment2.isAdded()) {
                    AppUtils.deliverResult(fragment2.getContext(), arg);
                    return;
                }
                return;
            case 22:
                AlbumScreen fragment3 = (AlbumScreen) this.target;
                if (arg != null && fragment3.isAdded()) {
                    AppUtils.deliverResult(fragment3.getContext(), arg);
                    return;
                }
                return;
            case 27:
                DownloadScreen fragment5 = (DownloadScreen) this.target;
                if (arg != null && fragment5.isAdded()) {
                    AppUtils.deliverResult(fragment5.getContext(), arg);
                    return;
                }
                return;
            default:
                ShareScreen fragment6 = (ShareScreen) this.target;
                if (arg != null && fragment6.isAdded()) {
                    AppUtils.deliverResult(fragment6.getContext(), arg);
                    return;
                }
                return;
        }
    }
}
