package unnamed;

import android.os.Bundle;

/**
 * The signed-in user's own wall (the "wall" tab of the drawer): the community wall screen, given
 * the user's id as its owner, so wall.get loads the user's posts.
 */
public class ListFragmentF extends GroupsWallFragment {

    public ListFragmentF() {
        Bundle args = new Bundle();
        args.putLong("group_id", Account2.current.userId);
        setArguments(args);
    }
}
