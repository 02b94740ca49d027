/*
 * A Function whose apply ignores its argument and returns a new ContentUriHandle built from the
 * resolver, URI and callback captured at construction, so each call yields a fresh handle for the
 * same URI.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.function.Function;


public final class ResolverUriFactory implements Function {
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable callback;

    public ResolverUriFactory(ContentResolver resolver, Uri uri, Runnable callback) {
        this.resolver = resolver;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object uri) {
        return new ContentUriHandle(this.resolver, this.uri, this.callback);
    }

    /**
     * andThen and compose simply defer to the java.util.function.Function defaults.
     */
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
