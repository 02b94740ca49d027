/*
 * Glide loading contract: accepts checks the model, and create builds LoadData for it at the given
 * width and height.
 */
package unnamed;

public interface ResultFactory {
    boolean accepts(Object data);
    com.bumptech.glide.load.model.ModelLoader.LoadData create(Object data, int width, int height, com.bumptech.glide.load.Options request);
}
