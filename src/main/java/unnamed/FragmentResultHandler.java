package unnamed;

import android.os.Bundle;

/**
 * Takes a fragment result for the screen it was made for, chosen by kind. Kind 16: the own albums
 * tab (VideoAlbumsFragment2) reloads its list when the video tabs send "reload" on leaving it.
 */
public final class FragmentResultHandler implements androidx.fragment.app.FragmentResultListener {
    public final int kind;
    public final Object target;

    public FragmentResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        switch (this.kind) {
            default: {
                VideoAlbumsFragment2 fragment = (VideoAlbumsFragment2) target;
                if (fragment.isAdded() && result.containsKey("reload")) {
                    fragment.viewModel.load(1);
                }
                break;
            }
        }
    }
}
