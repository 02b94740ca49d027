package unnamed;

// library-copy kinds of VkVideoUploadObserver, moved out of the build; nothing in the program constructs them.

/**
 * The ads SDK consumer interface (ct7) that the shrinker merged into VkVideoUploadObserver: hands
 * the two strings given at creation to an fe listener. Nothing in the program calls it.
 */
public final class VkVideoUploadObserverLibraryKinds implements ct7 {
    private final String title;
    private final String privacy;

    public VkVideoUploadObserverLibraryKinds(String title, String privacy) {
        this.title = title;
        this.privacy = privacy;
    }

    /**
     * Passes title and privacy to the listener, which must be an fe.
     */
    @Override
    public void a_5(Object listener) {
        ((fe) listener).i(title, privacy);
    }
}
