/*
 * Takes a model object, a target File and Glide Options, and returns a boolean result.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileLoader {
    boolean load(Object model, File file, Options options);
}
