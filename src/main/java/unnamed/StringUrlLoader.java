/*
 * Adapts a String path or a URL model to an inner ResultFactory, chosen by kind: 0 for strings,
 * any other value for URLs. Strings are turned into a Uri and handed on only if the inner loader
 * accepts it; URLs are wrapped in UrlModel and handed on directly.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class StringUrlLoader implements ResultFactory {
    public final int kind;
    public final ResultFactory loader;

    public StringUrlLoader(ResultFactory loader, int kindParameter) {
        this.kind = kindParameter;
        this.loader = loader;
    }

    @Override
    public final boolean handles(Object model) {
        // Accepts every model of the expected type; the cast throws ClassCastException for
        // anything else.
        switch (this.kind) {
            case 0:
                String path = (String)model;
                return true;
            default:
                URL url = (URL)model;
                return true;
        }
    }

    @Override
    public final ReferenceBundle build(Object model, int width, int height, Request options) {
        switch (this.kind) {
            case 0:
                String path = (String)model;
                Uri parsed = TextUtils.isEmpty(path) ? null : (path.charAt(0) == '/' ? Uri.fromFile(new File(path)) : Uri.parse(path));
                Uri resolved = parsed;
                // A string without a scheme is treated as a local file path
                if (parsed != null && parsed.getScheme() == null) {
                    resolved = Uri.fromFile(new File(path));
                }

                Uri uri = resolved;
                if (resolved != null) {
                    uri = resolved;
                    // A Uri the inner loader will not handle drops to null, so build returns null
                    // instead of delegating.
                    if (!this.loader.handles(resolved)) {
                        uri = null;
                    }
                }

                if (uri != null) {
                    return this.loader.build(uri, width, height, options);
                }
                break;
            default:
                URL url = (URL)model;
                return this.loader.build(new UrlModel(url), width, height, options);
        }

        return null;
    }
}
