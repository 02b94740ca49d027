package unnamed;

/**
 * The saved wall posts: the "posts" table of the favourites database.
 */
public final class PostsHelper {
    public static volatile PostsHelper instance;

    public static PostsHelper getInstance() {
        if (instance == null) {
            synchronized (PostsHelper.class) {
                if (instance == null) {
                    instance = new PostsHelper();
                }
            }
        }
        return instance;
    }
}
