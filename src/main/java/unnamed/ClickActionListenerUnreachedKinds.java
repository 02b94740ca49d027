package unnamed;

import android.view.View;

// kinds of ClickActionListener for screens that the first commit does not hold and that nothing in the program opens; moved out of the build unchanged
/**
 * The branch of ClickActionListener for kind 11 (an item click of the comments-status adapter,
 * CommentsStatusAdapter, with a CommentsStatusItem that no file holds; the adapter constructs no
 * kind 11), kept here unchanged. Kind 12 is back in ClickActionListener.
 */
public final class ClickActionListenerUnreachedKinds {
    public final int action = -1;
    public final Object owner = null;
    public final Object extra = null;

    public final void onClick(View view) {
        switch (this.action) {
           case 11:
               ((CommentsStatusAdapter)this.owner).onItemClick((CommentsStatusItem)this.extra, true);
               return;
        }
    }
}
