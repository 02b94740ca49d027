/*
 * Holds the stream state shared by media renderers and leaves decoding and output to subclasses
 * through abstract hooks. replaceStream installs a new sample source, format list and time offset,
 * then notifies onStreamChanged. readSource reads samples or formats from that source, shifts
 * their times by the stream offset and tracks the furthest read position, using Long.MIN_VALUE to
 * mark that the stream was read to its end. createRendererError builds a zzib carrying this
 * renderer's name, index and format support, with a guard against reentry.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzib;

public abstract class BaseRenderer implements MediaRenderer {
   public final SessionEvents formatHolder;
   public int index;
   public int trackType;
   // Guards against re-entering supportsFormat while building an error
   public boolean isAtLast;
   public AudioOffloadState pendingFormat;
   public TimelineSnapshot state;
   public RendererConfiguration stream;
   public SampleSource sampleStream;
   public final int trackIndex;
   public FormatHolder[] formats;
   public PlayerIdentity streamFormats;
   /**
    * Largest sample time read so far, with the offset already applied; Long.MIN_VALUE means the
    * end of the stream was read or no stream has been set yet.
    */
   public long lastReadPositionUs;
   /**
    * While true, replaceStream rejects a new stream, and readSource returns -4 rather than -3 at
    * the end of the stream.
    */
   public boolean streamEnded;
   public long readingPositionUs;
   /**
    * Added to every sample time and to each subsample offset read from the stream.
    */
   public long streamOffsetUs;
   public DrmHandle drmSession;
   public final Object lock = new Object();

   public BaseRenderer(int trackIndex) {
      this.trackIndex = trackIndex;
      this.formatHolder = new SessionEvents(21);
      // Starting at Long.MIN_VALUE makes hasReadStreamToEnd return true before any stream is set.
      this.lastReadPositionUs = Long.MIN_VALUE;
      this.state = TimelineSnapshot.EMPTY;
   }

   public final void replaceStream(FormatHolder[] formats, SampleSource sampleStream, long startPositionUs, long offsetUs, PeriodId periodId) {
      boolean canReplace;
      if (!this.streamEnded) {
         canReplace = true;
      } else {
         canReplace = false;
      }

      // Throws once streamEnded is set, so no stream can be installed after that.
      StateChecks.checkState(canReplace);
      this.sampleStream = sampleStream;
      // A read position still in use is kept; only a reset one (Long.MIN_VALUE) moves to the new
      // start.
      if (this.lastReadPositionUs == Long.MIN_VALUE) {
         this.lastReadPositionUs = startPositionUs;
      }

      this.formats = formats;
      this.streamOffsetUs = offsetUs;
      this.onStreamChanged(formats, startPositionUs, offsetUs, periodId);
   }

   public final boolean hasReadStreamToEnd() {
      boolean readToEnd;
      if (this.lastReadPositionUs == Long.MIN_VALUE) {
         readToEnd = true;
      } else {
         readToEnd = false;
      }

      return readToEnd;
   }

   public final int readSource(SessionEvents holder, SampleBuffer buffer, int flags) {
      SampleSource source = this.sampleStream;
      source.getClass();
      int result = source.readData(holder, buffer, flags);
      // On -4 the buffer was filled; on -5 holder.value holds a format; all other results pass
      // through unchanged.
      if (result == -4) {
         // A buffer with flag 4 resets the read position to Long.MIN_VALUE, which makes
         // hasReadStreamToEnd true.
         if (buffer.hasFlag(4)) {
            this.lastReadPositionUs = Long.MIN_VALUE;
            return this.streamEnded ? -4 : -3;
         }

         // Example: a sample at 200000 us with streamOffsetUs 1000000 is passed on at 1200000 us,
         // and lastReadPositionUs becomes at least that value.
         long timeUs = buffer.timeUs + this.streamOffsetUs;
         buffer.timeUs = timeUs;
         this.lastReadPositionUs = Math.max(this.lastReadPositionUs, timeUs);
      } else if (result == -5) {
         FormatHolder format = (FormatHolder) holder.value;
         format.getClass();
         long subsampleOffsetUs = format.subsampleOffsetUs;
         // A subsample offset of Long.MAX_VALUE is left as is; any other value is shifted in a
         // copied format, so the source's format object is not changed.
         if (subsampleOffsetUs != Long.MAX_VALUE) {
            FormatBuilder builder = new FormatBuilder(format);
            builder.subsampleOffsetUs = subsampleOffsetUs + this.streamOffsetUs;
            holder.value = new FormatHolder(builder);
            return -5;
         }
      }

      return result;
   }

   public final zzib createRendererError(Exception error, FormatHolder format, boolean isRecoverable, int errorCode) {
      // 4 is reported when the format is null, when a call is already in progress, or when
      // supportsFormat throws.
      int formatSupport = 4;
      if (format != null && !this.isAtLast) {
         this.isAtLast = true;

         try {
            // Only the low three bits of supportsFormat are kept; for example, 0x1C & 7 = 4.
            formatSupport = this.supportsFormat(format) & 7;
         } catch (zzib e) {
            // Keep the default format support value
         } finally {
            this.isAtLast = false;
         }
      }

      return new zzib(1, error, errorCode, this.getName(), this.index, format, format == null ? 4 : formatSupport, isRecoverable);
   }

   public final DrmHandle getDrmSession() {
      DrmHandle session = this.drmSession;
      // getClass throws NullPointerException when no DRM session is set.
      session.getClass();
      return session;
   }

   public PlaybackTimeSource getMediaClock() {
      return null;
   }

   public final void assertReady() {
      // Throws NullPointerException when no stream configuration has been set.
      this.stream.getClass();
   }

   public final void resetLock() {
      synchronized (this.lock) {
         this.pendingFormat = null;
      }
   }

   public void onProcessedStreamChange() {
   }

   public abstract void onPositionReset(long positionUs, boolean joining);

   public abstract void onDisabled();

   public abstract void onReset();

   public abstract void onStarted();

   public abstract void onStopped();

   public abstract void onStreamChanged(FormatHolder[] formats, long startPositionUs, long offsetUs, PeriodId periodId);

   public abstract void setPlaybackSpeed(float currentSpeed, float targetSpeed);

   public abstract String getName();

   public abstract void render(long positionUs, long elapsedRealtimeUs);

   public abstract boolean isEnded();

   public abstract boolean isReady();

   public abstract int supportsFormat(FormatHolder format) throws zzib;

   public abstract void onRelease();

   public abstract void onEnabled(boolean joining, boolean mayRenderStartOfStream);
}
