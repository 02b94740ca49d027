package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import org.caldalia.vkvideoapp.Application;

// kinds of ClickDispatcher for screens that the first commit does not hold and that nothing in the
// program opens; moved out of the build unchanged
/**
 * The onClick branches of ClickDispatcher kinds 25 and 26, whose targets
 * (NoConnectionView, PlayerOverlay) no file holds and no program file
 * constructs.
 */
public final class ClickDispatcherUnreachedKinds {
    public final int kind;
    public final Object target;

    public ClickDispatcherUnreachedKinds(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 25: {
                NoConnectionView noConnection = (NoConnectionView) target;
                noConnection.reload(true);
                break;
            }
            case 26: {
                PlayerOverlay videoPlayerActivity = (PlayerOverlay) target;
                videoPlayerActivity.state.dismissed = true;
                break;
            }
        }
    }
}
