/*
 * One click handler shared by many screens. The action code fixed at construction picks a branch
 * in onClick, and owner and extra are cast to whatever that branch expects, so a wrong pairing
 * fails with ClassCastException on click. Most codes move focus to a screen's search field and
 * force the soft keyboard up. The others remove an account, open the album creation dialog, send a
 * chat message or open a source's page. Any code without its own case, such as 11, 13 or 14, takes
 * the default search branch.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.SourceModel;

public final class ClickActionListener implements View.OnClickListener{
    /**
     * Selects the branch in onClick and is never changed after construction.
     */
    public final int action;
    /**
     * The object the branch acts on, such as an adapter, a dialog or a MenuDispatcher whose own
     * owner is the screen.
     */
    public final Object owner;
    /**
     * Second input for the branch: an Account2 for code 0 and a Context for every other code.
     */
    public final Object extra;

    /**
     * Arguments come in the order owner, extra, action, which differs from the field order.
     */
    public ClickActionListener(Object owner, Object extra, int action) {
        this.action = action;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
        // Code 0: owner is an AccountAdapter; nothing happens when its dialog is gone, otherwise
        // the account's userId is removed with the flag set to true.
        case 0:
            AccountsDialogFragment aff = ((AccountAdapter)this.owner).accountsDialog;
            if (aff != null) {
               Account2 vkAccount = ((Account2)this.extra);
               aff.removeAccount(vkAccount.userId, true);
            }
            break;
        case 1:
         AddToAlbumDialog dialog = (AddToAlbumDialog)this.owner;
         Context context = (Context)this.extra;
         // The create dialog opens only when the view model is not loading and the device is
         // online; it receives private_only false and the view model's cache key as instance_id.
         if (!dialog.viewModel.isLoading() && AppUtils.isConnected(context)) {
            int instanceId = dialog.viewModel.cacheKey();
            AlbumCreateDialog createDialog = new AlbumCreateDialog();
            Bundle args = new Bundle();
            args.putBoolean("private_only", false);
            args.putInt("instance_id", instanceId);
            createDialog.setArguments(args);
            AppUtils.showDialog(context, createDialog);
         }
         break;
      // Search branch, repeated for codes 4 to 10, 15 and the default with a different screen
      // type: the clicked view gives up focus first so the search view can take it, then the
      // keyboard is forced open.
      case 2: {
         MenuDispatcher childSearch = (MenuDispatcher) owner;
         if (((VideoAlbumsFragment4) childSearch.owner).searchView != null) {
            view.clearFocus();
            ((VideoAlbumsFragment4) childSearch.owner).searchView.requestFocus();
            // getSystemService can return null, hence the check below.
            InputMethodManager inputMethodManager = (InputMethodManager) ((Context) this.extra).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
               // toggleSoftInput toggles, so a keyboard that is already showing is hidden instead.
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
         }
         break;
      }
      case 3:
         // Code 3: nothing happens unless the activity allows writing.
         if ((Boolean)((QueueScreen)this.owner).activity.canWrite) {
            String message = ((QueueScreen)this.owner).messageInput.getText().toString().trim();
            // The trimmed message must be non-empty, the device online, writing still allowed and
            // the input enabled. Disabling the input below makes a repeated click fail this test
            // until the input is enabled again.
            if (!message.isEmpty() && AppUtils.isConnected((Context)this.extra) && (Boolean)((QueueScreen)this.owner).activity.canWrite && ((QueueScreen)this.owner).messageInput.isEnabled()) {
               ((QueueScreen)this.owner).messageInput.setText("");
               ((QueueScreen)this.owner).messageInput.setEnabled(false);
               ((QueueScreen)this.owner).sendButton.setColorFilter(null);
               long peerId = ((QueueScreen)this.owner).activity.extraId;
               VideoListViewModel target = AppUtils.getActivity(((QueueScreen)this.owner).activity.cacheKey());
               // The special user and a restricted access state cannot send; they get
               // access_denied on the target view model if one exists, although the input was
               // already cleared and disabled.
               if (Account2.current.userId != Application.specialUserId && !AppUtils.isAccessRestricted()) {
                  // random_id is the current time in whole seconds; for example, 5999 ms gives 5.
                  long randomId = System.currentTimeMillis() / (long)1000;
                  RequestParams params = RequestParams.of("peer_id", peerId, "message", message, "random_id", randomId);

                  VKApiCall request = new VKApiCall("messages.send", params, null);
                  // The callback receives the peer, the text, the random_id and the target view
                  // model.
                  request.setListener(new SendMessageCallback(peerId, message, randomId, target));
               } else if (target != null) {
                  target.showError(StringResourceIds.access_denied);
               }
            }
         }
         break;
      case 4: {
         MenuDispatcher childSearch1 = (MenuDispatcher) owner;
         if (((AlbumScreen) childSearch1.owner).searchView != null) {
            view.clearFocus();
            ((AlbumScreen) childSearch1.owner).searchView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) ((Context) this.extra).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
         }
         break;
      }
      case 5: {
         MenuDispatcher childSearch2 = (MenuDispatcher) owner;
         if (((GroupsListFragment) childSearch2.owner).searchView != null) {
            view.clearFocus();
            ((GroupsListFragment) childSearch2.owner).searchView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) ((Context) this.extra).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
         }
         break;
      }
      case 6: {
         MenuDispatcher childSearch3 = (MenuDispatcher) owner;
         if (((VideoListFragment2) childSearch3.owner).searchView != null) {
            view.clearFocus();
            ((VideoListFragment2) childSearch3.owner).searchView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) ((Context) this.extra).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
         }
         break;
      }
      case 7: {
         MenuDispatcher childSearch4 = (MenuDispatcher) owner;
         if (((GroupHistoryFragment) childSearch4.owner).searchView != null) {
            view.clearFocus();
            ((GroupHistoryFragment) childSearch4.owner).searchView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) ((Context) this.extra).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
         }
         break;
      }
      case 8: {
         MenuDispatcher childSearch5 = (MenuDispatcher) owner;
         if (((ReviewScreen) childSearch5.owner).searchView != null) {
            view.clearFocus();
            ((ReviewScreen) childSearch5.owner).searchView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) ((Context) this.extra).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
         }
         break;
      }
      case 9: {
         MenuDispatcher childSearch6 = (MenuDispatcher) owner;
         if (((VideoSearchFragment2) childSearch6.owner).searchView != null) {
            view.clearFocus();
            ((VideoSearchFragment2) childSearch6.owner).searchView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) ((Context) this.extra).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
         }
         break;
      }
      case 10: {
         MenuDispatcher childSearch7 = (MenuDispatcher) owner;
         if (((WallSearchFragment) childSearch7.owner).searchView != null) {
            view.clearFocus();
            ((WallSearchFragment) childSearch7.owner).searchView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) ((Context) this.extra).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
         }
         break;
      }
           // Code 12: the source page opens only when the item has a source and handleSource
           // returns false.
           case 12:
               Context clickContext = (Context)this.extra;
               SourceModel sourceModel = ((CommentsStatusAdapter)this.owner).item.source;
               if (sourceModel != null && !AppUtils.handleSource(clickContext, sourceModel, true)) {
                   AppUtils.openFragment(clickContext, GroupsTabsFragment.newInstance(sourceModel));
               }

               // Returning here ends onClick just as break would.
               return;

      case 15: {
         MenuDispatcher childSearch8 = (MenuDispatcher) owner;
         if (((VideoHistorySearchFragment) childSearch8.owner).searchView != null) {
            view.clearFocus();
            ((VideoHistorySearchFragment) childSearch8.owner).searchView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) ((Context) this.extra).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
         }
         break;
      }

      // Every code not matched above, including 11, 13 and 14, lands here and assumes a
      // VideoSearchFragment owner.
      default: {
         MenuDispatcher childSearch9 = (MenuDispatcher) owner;
         if (((VideoSearchFragment) childSearch9.owner).searchView != null) {
            view.clearFocus();
            ((VideoSearchFragment) childSearch9.owner).searchView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) ((Context) this.extra).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
               inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
         }
      }
      }

   }
}
