package unnamed;

import android.os.Bundle;

/**
 * Takes a fragment result for the screen it was made for, chosen by kind. Kind 3: the liked videos
 * tab (LikesVideoFragment) reloads its list when the bookmarks tabs send "reload" on reselecting
 * it.
 */
public final class ResultCallback implements androidx.fragment.app.FragmentResultListener {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        switch (this.kind) {
            default: {
                LikesVideoFragment fragment = (LikesVideoFragment) target;
                if (fragment.isAdded() && result.containsKey("reload")) {
                    fragment.viewModel.load(1);
                }
                break;
            }
        }
    }
}
