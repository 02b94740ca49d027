package unnamed;

import android.content.DialogInterface;

// library-copy kinds of DialogActionListener, moved out of the build; nothing in the program constructs them
/**
 * The click branch of DialogActionListener kind 10: the negative button of androidx.biometric's
 * fingerprint dialog (the copy FingerprintDialogFragment, out of the build like the other library
 * copies; the served BiometricPrompt shows its own). Kept here unchanged.
 */
public final class DialogActionListenerLibraryKinds {
	public final int kind = -1;
	public final Object target = null;

	public void onClick(DialogInterface dialog, int which) {
		switch (kind) {
			case 10: {
				((FingerprintDialogFragment) target).viewModel.setRefreshing(true);
				break;
			}
		}
	}
}
