package unnamed;

import android.content.Context;
import android.view.View;

import org.caldalia.vkvideoapp.models.SourceModel;

// kinds of ClickActionListener for screens that the first commit does not hold and that nothing in the program opens; moved out of the build unchanged
/**
 * The branches of ClickActionListener for kinds 11 and 12 (a comments-status adapter,
 * CommentsStatusAdapter, that no file holds and nothing constructs), kept here unchanged.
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
           case 12:
               Context clickContext = (Context)this.extra;
               SourceModel sourceModel = ((CommentsStatusAdapter)this.owner).host.source;
               if (sourceModel != null && !AppUtils.handleSource(clickContext, sourceModel, true)) {
                   AppUtils.openFragment(clickContext, GroupsTabsFragment.newInstance(sourceModel));
               }

               return;
        }
    }
}
