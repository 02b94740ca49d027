package unnamed;

/**
 * Changes whether a user is on the account's ban list: blocked puts them on it, false takes them
 * off, through BanHelper.
 */
public final class BlacklistManager {

    public static void updateBlocked(int origin, long userId, boolean blocked) {
        BanHelper.setBanned(origin, userId, blocked);
    }
}
