/*
 * Handles the outcome of an item action on a video list. A successful response removes the item
 * from the list and broadcasts an update. A failed one shows a failure message. An error passed to
 * applyState goes to the list's error display.
 */
package unnamed;

public final class ActionResultCallback extends CommonUtils {
   public final VideoListViewModel listener;
   public final long itemId;
   public final long ownerId;
   public final long postId;
   public final int mode;
   public final int flags;

   public ActionResultCallback(VideoListViewModel listener, long itemId, long ownerId, long postId, int mode, int flags) {
      this.listener = listener;
      this.itemId = itemId;
      this.ownerId = ownerId;
      this.postId = postId;
      this.mode = mode;
      this.flags = flags;
   }

   @Override
   public final void dispatchEvent(ApiResponse response) {
      VideoListViewModel listener = this.listener;
      // The update notification is sent whenever the response counts as successful, even with no
      // list attached, so other screens still hear of the change.
      boolean success = AppUtils.isSuccess(response);
      if(success) {
         if(listener != null) {
            listener.removeItem(this.itemId);
         }

         int mode = this.mode;
         int flags = this.flags;
         long ownerId = this.ownerId;
         long postId = this.postId;
         AppUtils.notifyUpdated(mode, flags, ownerId, postId, false);
      } else if(listener != null) {
         listener.showMessage(StringResourceIds.this_action_failed);
      }

   }

   @Override
   public final void applyState(ErrorInfo2 error) {
      VideoListViewModel listener = this.listener;
      if(listener != null) {
         listener.showError(error);
      }

   }
}
