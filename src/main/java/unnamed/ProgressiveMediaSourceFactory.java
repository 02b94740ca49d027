/*
 * Builds a ProgressiveSource for each media item. Every source gets the same data source provider,
 * the same wrapped extractor provider, the current load error policy and a fixed buffer size, plus
 * a session manager obtained for that item. Of the setters, only setLoadErrorHandlingPolicy
 * changes state. setFlag, useDefaults and setDrmSessionManagerProvider return the factory
 * untouched, so calls still chain.
 */
package unnamed;

/** Factory for creating progressive media sources. */
public final class ProgressiveMediaSourceFactory implements SourceFactory {

  public final sd8 drmSessionManagerProvider;

  public final DataSourceProvider dataSourceFactory;
  public final CallbackDispatcher2 extractorsFactory;

  public LoadErrorPolicy loadErrorHandlingPolicy;
  public final int targetBufferBytes;

  /**
   * Creates a new instance.
   *
   * @param dataSourceFactory A {@link DataSourceProvider} to read the media stream.
   * @param extractorsFactory A {@link ExtractorProvider} to extract the media stream.
   */
  public ProgressiveMediaSourceFactory(
      DataSourceProvider dataSourceFactory, ExtractorProvider extractorsFactory) {
    this.dataSourceFactory = dataSourceFactory;
    // The extractor provider is wrapped once here, and that one wrapper is shared by every source
    // built afterwards.
    this.extractorsFactory = new CallbackDispatcher2(11, extractorsFactory);
    drmSessionManagerProvider = new sd8(14);
    loadErrorHandlingPolicy = new VideoHelpers();
    // 1024 * 1024 gives 1,048,576 bytes, passed unchanged to every source.
    this.targetBufferBytes = 1024 * 1024;
  }

  @Override
  public SourceFactory setFlag(boolean enabled) {
    return this;
  }

  @Override
  public SourceFactory useDefaults() {
    return this;
  }

  @Override
  public PlayableSource createMediaSource(MediaItemConfig mediaItem) {
    // Fails with a NullPointerException when the item has no local configuration
    mediaItem.localConfig.getClass();
    // The session manager is requested separately for each item rather than created once for the
    // factory.
    SessionManager drmSessionManager =
        drmSessionManagerProvider.p(mediaItem);
    return new ProgressiveSource(
        mediaItem,
        dataSourceFactory,
        extractorsFactory,
        drmSessionManager,
        loadErrorHandlingPolicy,
        targetBufferBytes,
        null);
  }

  @Override
  public SourceFactory setLoadErrorHandlingPolicy(
      LoadErrorPolicy loadErrorHandlingPolicy) {
    // A null policy is refused by this check, as its message says, instead of being replaced by a
    // default policy.
    Checks.checkNotNull(
        loadErrorHandlingPolicy,
        "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by"
            + " instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an"
            + " instance in order to retain the old behavior.");
    this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    return this;
  }

  @Override
  public SourceFactory setDrmSessionManagerProvider(
      MediaHelper drmSessionManagerProvider) {
    return this;
  }


}
