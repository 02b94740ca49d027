package unnamed;

import java.util.List;

/**
 * kinds of CallbackAdapter2 for screens that the first commit does not hold and that nothing in the
 * program opens; moved out of the build unchanged. Kind 7 served LinkListModel (constructed only by
 * ResultHandlerUnreachedKinds, for GroupsLoader), kind 18 PostListHost and WallPostsModel;
 * no program file constructs a CallbackAdapter2 of these kinds.
 */
public class CallbackAdapter2UnreachedKinds {
	public int kind;
	public Object target;

	public void onResult(
			Object raw) {
		switch (kind) {
			case 7: {
				ListResultHandler requestCallback = (ListResultHandler) target;
				List list = (List) raw;
				ListModel viewModel = (LinkListModel) requestCallback.target;
				if (viewModel.hasMore) {
					viewModel.setListData(list);
					viewModel.postState(2,
							viewModel.currentState().payload);
				}
				break;
			}
			case 18: {
				PostListHost fragment = (PostListHost) target;
				List list = (List) raw;
				WallPostsModel vm = fragment.model;
				if (vm.hasMore) {
					// This kind also clears the loading flag before it delivers the list.
					vm.loading = false;
					vm.setListData(list);
					vm.postState(2,
							vm.currentState().payload);
				}
				break;
			}
		}
	}
}
