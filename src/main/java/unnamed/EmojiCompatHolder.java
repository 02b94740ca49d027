package unnamed;

/**
 * The app's emoji support, when one is configured (none is in this build: its appcompat has no
 * emoji2); load starts its loader once, in the background (DeferredTask 1).
 */
public final class EmojiCompatHolder {
    public static volatile EmojiCompatHolder instance;

    public final Runnable loader;
    public boolean loaded;

    public EmojiCompatHolder(Runnable loader) {
        this.loader = loader;
    }

    public static EmojiCompatHolder get() {
        return instance;
    }

    public synchronized void load() {
        if (!loaded) {
            loaded = true;
            loader.run();
        }
    }
}
