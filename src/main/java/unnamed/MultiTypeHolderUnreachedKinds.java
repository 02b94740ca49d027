package unnamed;

import android.os.Bundle;

import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;

/**
 * kinds of MultiTypeHolder for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. The fragment-result listener served
 * CommentListFragment (source in primary, fragment in secondary); no program file constructs a
 * MultiTypeHolder for it.
 */
public class MultiTypeHolderUnreachedKinds implements androidx.fragment.app.FragmentResultListener {
	public Object primary;
	public Object secondary;

	@Override
	public void onFragmentResult(String key, Bundle bundle) {
		CommentSourceModel source = (CommentSourceModel) primary;
		CommentListFragment fragment = (CommentListFragment) secondary;
		// Results are ignored while the fragment is inactive. add_comment is checked first, so a
		// bundle with both keys adds and does not edit.
		if (fragment.isActive()) {
			if (bundle.containsKey("add_comment")) {
				CommentListFragment.setLoading(fragment, true);
				CommonUtils.addComment(bundle.getString("add_comment"), bundle.getLong("reply_id"), source, fragment.pager.currentPage());
				return;
			}
			if (bundle.containsKey("edit_comment")) {
				CommentListFragment.setLoading(fragment, true);
				CommonUtils.editComment(bundle.getString("edit_comment"), bundle.getLong("comment_id"), source, fragment.pager.currentPage());
			}
		}
	}

}
