package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the view model of a list that belongs to one owner (a user or a community): the
 * requested class is built through its public constructor (key, ownerId, extraId, extraObject)
 * with the given key and owner id.
 */
public final class IdViewModelFactory implements ViewModelProvider.Factory {
    public final long id;
    public final int kind;

    public IdViewModelFactory(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getConstructor(int.class, long.class, long.class, Object.class).newInstance(kind, id, 0L, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
