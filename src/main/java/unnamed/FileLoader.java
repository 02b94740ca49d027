package unnamed;

import java.io.File;

public interface FileLoader {
    boolean load(Object model, File file, Request options);
}
