package unnamed;

/**
 * The saved communities: the "community" table (name, id, date) of the favourites database.
 */
public final class CommunityHelper {
    public static volatile CommunityHelper instance;

    public static CommunityHelper getInstance() {
        if (instance == null) {
            synchronized (CommunityHelper.class) {
                if (instance == null) {
                    instance = new CommunityHelper();
                }
            }
        }
        return instance;
    }
}
