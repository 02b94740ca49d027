/*
 * Builds load data by pairing a ModelKey for the model with a ModelFetcher. Type 0 accepts any
 * object, and type 1 treats the model as a File. INSTANCE is a shared type-0 instance, and any
 * other type builds null and handles nothing.
 */
package unnamed;

import java.io.File;

public final class ObjectModelLoaderFactory implements ModelDataLoader {
    public static final ObjectModelLoaderFactory INSTANCE = new ObjectModelLoaderFactory(0);
    public final int type;

    public ObjectModelLoaderFactory(int i) {
        this.type = i;
    }

    @Override
    public final ReferenceBundle buildLoadData(Object model, int options, int i, Request request) {
        switch (this.type) {
            case 0:
                // The fetcher's first argument is 1 for this generic case and 0 for the File case
                // below.
                return new ReferenceBundle(new ModelKey(model), new ModelFetcher(1, model));
            case 1:
                File file = (File) model;
                return new ReferenceBundle(new ModelKey(file), new ModelFetcher(0, file));
            default:
                return null;
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.type) {
            case 0:
                return true;
            case 1:
                // The cast means a non-null model that is not a File raises ClassCastException
                // rather than returning false.
                File file = (File) obj;
                return true;
            default:
                return false;
        }
    }
}
