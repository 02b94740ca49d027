package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates a list screen's view model with the screen's code (the tab key the view model keeps in
 * its data state): the requested class is built through its public constructor that takes that
 * one int.
 */
public final class ViewModelFactory2 implements ViewModelProvider.Factory {
    /** The screen code handed to the view model. */
    public final int kind;

    public ViewModelFactory2(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // Kind 25 is the albums tab of the video tabs, whose list has screen code 2 (album
            // creation there names instance 2); tab key 25 itself is a comment list's, which
            // starts without a load. Kind 20 is the news feed, screen code 23 (the drawer reloads
            // list 23 and the post menu offers "hide this news" on screen 23). Kind 1 is the album
            // history, screen code 38 (its rows select in selection mode and show their owner).
            // Kind 21 is the liked videos, list 13 (a video liked or unliked refreshes or leaves it).
            return modelClass.getConstructor(int.class).newInstance(kind == 25 ? 2 : kind == 20 ? 23 : kind == 1 ? 38 : kind == 21 ? 13 : kind);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
