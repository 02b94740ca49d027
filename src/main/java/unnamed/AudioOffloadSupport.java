package unnamed;

public final class AudioOffloadSupport {
  public boolean formatSupported;
  public boolean gaplessSupported;
  public boolean speedChangeSupported;

  public AudioOffloadSupport(boolean formatSupported, boolean gaplessSupported, boolean speedChangeSupported) {
    this.formatSupported = formatSupported;
    this.gaplessSupported = gaplessSupported;
    this.speedChangeSupported = speedChangeSupported;
  }

  /**
   * Returns a new {@link FeatureFlags} object with those attributes. Throws an {@link
   * IllegalStateException} if a secondary attribute is set while the format is not supported.
   */
  public FeatureFlags build() {
    if (!formatSupported && (gaplessSupported || speedChangeSupported)) {
      throw new IllegalStateException(
          "Secondary offload attribute fields are true but primary isFormatSupported is false");
    }
    return new FeatureFlags(this);
  }

  /**
   * Returns true if the format is supported and gapless playback or speed changes are supported
   * too.
   */
  public boolean supportsOffload() {
    return (speedChangeSupported || gaplessSupported) && formatSupported;
  }

  public FeatureFlags buildOffloadSupport() {
    if (!formatSupported && (gaplessSupported || speedChangeSupported)) {
      throw new IllegalStateException(
          "Secondary offload attribute fields are true but primary isFormatSupported is false");
    }
    return new FeatureFlags(this);
  }

  public AudioOffloadSupport() {}
}
