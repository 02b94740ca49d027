package unnamed;

/**
 * Takes the download item that the user chose to delete (null when nothing was chosen).
 */
public interface ResultConsumer2 {
    void onDeleteSelected(Object obj);
}
