package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.models.SourceModel;
// kinds of DialogActionListener for screens that the first commit does not hold and that nothing in the program opens; moved out of the build unchanged
/**
 * The click branches of DialogActionListener whose kinds no program file constructs: an error
 * notice (3, with its constructor), a conversation (8),
 * a profile (13), a single-choice list (15) and a permission request
 * (default). They are kept here unchanged.
 */
public final class DialogActionListenerUnreachedKinds {
	public final int kind;
	public final Object target;

	public void onClick(DialogInterface dialog, int which) {
		switch (kind) {
			case 3: {
				// If the ErrorInfo has already been collected, the click does nothing.
				Reference<ErrorInfo> ref = (WeakReference<ErrorInfo>) target;
				if (ref.get() != null) {
					ref.get().setHandled(true);
				}
				break;
			}
			case 8: {
				DeleteConversationDialog dlg = (DeleteConversationDialog) target;
				VideoListViewModel vm = AppUtils.getViewModel(32);
				long id2 = dlg.peerId;
				RequestParams p = RequestParams.of("peer_id", id2);
				VKApiCall c = new VKApiCall("messages.deleteConversation", p, null);
				c.setListener(new ResultCallback2(vm, id2, 6));
				break;
			}
			case 13: {
				ProfileDialog dlg = ((ProfileDialog) target);
				SourceModel source = dlg.source;
				int mode = dlg.mode;
				ProfileNavigator.openProfile(source, mode, null);
				break;
			}
			case 15: {
				SingleChoiceDialog dlg = (SingleChoiceDialog) target;
				// The tapped row is recorded and selectedIndex is reset to -1 before dismissing,
				// so both are set once dismissal runs.
				dlg.selectedWhich = which;
				dlg.selectedIndex = -1;
				dialog.dismiss();
				break;
			}
			default:
				((PermissionRequest) target).run();
		}
	}

	/**
	 * Holds the ErrorInfo weakly so an open dialog does not keep it alive. Branch 3 therefore has
	 * to allow for it being gone.
	 */
	public DialogActionListenerUnreachedKinds(ErrorInfo errorInfo) {
		this.kind = 3;
		this.target = new WeakReference<>(errorInfo);
	}
}
