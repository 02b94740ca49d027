package unnamed;

/**
 * A DownloadSource that can say it resumes: a part made for it while resumable is set starts out
 * finished.
 */
public class ResumableDownloadSource implements DownloadSource {
    public boolean resumable;
}
