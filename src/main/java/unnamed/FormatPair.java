/*
 * Pairs a media3 Format with a DRM session reference in final fields and has no behavior.
 */
package unnamed;

public final class FormatPair {

  public final androidx.media3.common.Format format;

  public final DrmSessionRef drmSession;

  public FormatPair(androidx.media3.common.Format format, DrmSessionRef drmSession) {
    this.format = format;
    this.drmSession = drmSession;
  }
}
