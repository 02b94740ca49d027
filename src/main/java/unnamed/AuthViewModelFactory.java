package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the AuthWebViewController of WebAuthDialog on the application context; prompt is the
 * dialog's "prompt" argument.
 */
public final class AuthViewModelFactory implements ViewModelProvider.Factory {
    public final Context application;
    public final int prompt;

    public AuthViewModelFactory(Context application, int prompt) {
        this.application = application;
        this.prompt = prompt;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new AuthWebViewController(application));
    }
}
