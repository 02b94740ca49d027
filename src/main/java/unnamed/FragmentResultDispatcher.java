package unnamed;

import android.os.Bundle;

/**
 * Fragment result listener chosen by {@link #kind}: 2 is AccountsDialogFragment, which removes the
 * account whose "user_id" AccountLogoutDialog confirmed.
 */
public final class FragmentResultDispatcher implements androidx.fragment.app.FragmentResultListener {
    public final int kind;
    public final Object target;

    public FragmentResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (kind) {
            case 2:
                ((AccountsDialogFragment) target).removeAccount(result.getLong("user_id"), false);
                break;
            default:
                break;
        }
    }
}
