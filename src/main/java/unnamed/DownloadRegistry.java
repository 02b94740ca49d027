package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import org.caldalia.vkvideoapp.download.models.DownloadModel;

/**
 * The downloads that DownloadService's tasks have taken on in this process, by id; a deleted
 * download leaves it.
 */
public final class DownloadRegistry {

    private static DownloadRegistry instance;

    private final ConcurrentHashMap<String, DownloadModel> models = new ConcurrentHashMap<>();

    private DownloadRegistry() {
    }

    public static synchronized DownloadRegistry getInstance() {
        if (instance == null) {
            instance = new DownloadRegistry();
        }
        return instance;
    }

    public void put(DownloadModel model) {
        models.put(model.id, model);
    }

    public void remove(String id) {
        if (id != null) models.remove(id);
    }
}
