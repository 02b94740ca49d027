package unnamed;

import android.view.View;

import org.caldalia.vkvideoapp.Application;

// kinds of MultiCallback for screens that the first commit does not hold and that nothing in the
// program opens; moved out of the build unchanged
/**
 * The onVisibilityChanged branch of MultiCallback kind 7, whose target (MessageViewHolder, a
 * chat message row) no file holds and no program file constructs.
 */
public final class MultiCallbackUnreachedKinds {
    public final int type;
    public final Object target;

    public MultiCallbackUnreachedKinds(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    public void onVisibilityChanged(View view, int i, boolean z) {
        switch (this.type) {
            case 7:
                MessageViewHolder messageViewHolder = (MessageViewHolder) this.target;
                VideoListViewModel videoListViewModel = messageViewHolder.callbacks;
                if (z) {
                    AttachmentVisibility.onShown(view, i, messageViewHolder.message.attaches, videoListViewModel.dataState.from, videoListViewModel.cacheKey());
                    return;
                }
                AttachmentVisibility.onHidden(view, i, messageViewHolder.message.attaches, videoListViewModel.dataState.from, videoListViewModel.cacheKey());
                if (Application.tvMode) {
                    messageViewHolder.actions.saveFocus(i, messageViewHolder.message.message_id);
                    return;
                }
                return;
        }
    }
}
