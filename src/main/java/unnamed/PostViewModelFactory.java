package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the view model of one wall post: the requested class is built through its public
 * constructor (key, ownerId, postId, extraObject).
 */
public final class PostViewModelFactory implements ViewModelProvider.Factory {
    public final long ownerId;
    public final long postId;
    public final int kind;

    public PostViewModelFactory(long ownerId, long postId, int kind) {
        this.ownerId = ownerId;
        this.postId = postId;
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getConstructor(int.class, long.class, long.class, Object.class).newInstance(kind, ownerId, postId, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
