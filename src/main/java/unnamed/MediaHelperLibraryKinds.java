/*
 * Maps subtitle MIME types to media3 parsers and to a cue replacement behavior, and implements
 * several small single-method interfaces: an identity timestamp mapper, a list clearer, a loader
 * built from a Response, an executor lookup wrapped in an Event, a fixed-result fetcher and a
 * model loader factory. setCardElevation keeps a card's background drawable in step with its
 * CardView and sets the card's padding from the shadow size. No method keeps state between calls.
 * The only data flow is from each argument, by cast, to a new or updated object.
 */
package unnamed;

import android.content.Context;

import androidx.cardview.widget.CardView;
import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.dvb.DvbParser;
import androidx.media3.extractor.text.pgs.PgsParser;
import androidx.media3.extractor.text.ssa.SsaParser;
import androidx.media3.extractor.text.subrip.SubripParser;
import androidx.media3.extractor.text.ttml.TtmlParser;
import androidx.media3.extractor.text.tx3g.Tx3gParser;
import androidx.media3.extractor.text.vobsub.VobsubParser;
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;
import androidx.media3.extractor.text.webvtt.WebvttParser;

import java.util.Objects;

import java.util.List;
import java.util.concurrent.Executor;

// library-copy kinds of MediaHelper, moved out of the build; nothing in the program constructs them
/**
 * The members of MediaHelper that served only copied library code: media3's default subtitle
 * parser factory (of a media3 later than the pinned one: VobsubParser), a pass-through timestamp
 * mapper, a list clearer, a data source loader creator, an executor component factory, CardView's
 * elevation internals, a completed-future fetcher and a Glide model loader factory. Nothing in the
 * program uses a MediaHelper as any of these; the members are kept here unchanged, with the
 * interfaces only they implemented.
 */
final class MediaHelperLibraryKinds implements ResponseSource_Transformer, TimestampMapper, LoaderFactory, ResultFetcher, SubtitleParser.Factory, LoaderCreator, ListClearer {
    /**
     * Identity mapping: a timestamp of 5000 comes back as 5000.
     */
    @Override
    public long passthroughTimestamp(long a) {
        return a;
    }

    /**
     * The nine MIME types here must match supportsFormat and create; null or any other type
     * throws.
     */
    @Override
    public int getCueReplacementBehavior(Format format) {
        // The null check comes first because a string switch on null throws NullPointerException.
        // A null type therefore ends in the IllegalArgumentException below instead.
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "text/vtt":
                case "application/ttml+xml":
                case "application/x-subrip":
                case "text/x-ssa":
                    return 1;
                case "application/dvbsubs":
                case "application/pgs":
                case "application/vobsub":
                case "application/x-mp4-vtt":
                case "application/x-quicktime-tx3g":
                    return 2;
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }

    /**
     * The argument must be a List; anything else throws ClassCastException.
     */
    @Override
    public void clearList(Object o) {
        ((List) o).clear();
    }

    @Override
    public Loader createLoader(Response r) {
        // Each field of the Response is cast to the type DefaultLoader needs, so a Response built
        // with other types fails here with ClassCastException.
        Context context = (Context) r.context;
        String userAgent = (String) r.userAgent;
        return new DefaultLoader(context, userAgent, (DataSourceContextHolder) r.contextHolder, r.flag);
    }

    @Override
    public SubtitleParser create(Format format) {
        // Only the SSA, VobSub, DVB and Tx3g parsers take initializationData; the other five
        // parsers need nothing from the format.
        List initializationData = format.initializationData;
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "text/vtt":
                    return new WebvttParser();
                case "application/x-subrip":
                    return new SubripParser();
                case "text/x-ssa":
                    return new SsaParser(initializationData);
                case "application/vobsub":
                    return new VobsubParser(initializationData);
                case "application/pgs":
                    return new PgsParser();
                case "application/dvbsubs":
                    return new DvbParser(initializationData);
                case "application/ttml+xml":
                    return new TtmlParser();
                case "application/x-mp4-vtt":
                    return new Mp4WebvttParser();
                case "application/x-quicktime-tx3g":
                    return new Tx3gParser(initializationData);
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }

    @Override
    public Object transform(ResponseSource source) {
        // Fetches the Executor registered under the ExecutorQualifier qualifier and checks the
        // lookup result against null before it is cast and wrapped in an Event.
        Object obj = source.get(new QualifiedKey(ExecutorQualifier.class, Executor.class));
        NullChecks.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
        Executor ezerExecutor = (Executor) obj;
        return new Event(ezerExecutor);
    }

    @Override
    public boolean supportsFormat(Format format) {
        // The nine types must stay the same as those in create. Objects.equals lets a null type
        // return false here, while create throws for it.
        String sampleMimeType = format.sampleMimeType;
        if (!Objects.equals(sampleMimeType, "text/x-ssa") && !Objects.equals(sampleMimeType, "text/vtt") && !Objects.equals(sampleMimeType, "application/x-mp4-vtt") && !Objects.equals(sampleMimeType, "application/x-subrip") && !Objects.equals(sampleMimeType, "application/x-quicktime-tx3g") && !Objects.equals(sampleMimeType, "application/pgs") && !Objects.equals(sampleMimeType, "application/vobsub") && !Objects.equals(sampleMimeType, "application/dvbsubs") && !Objects.equals(sampleMimeType, "application/ttml+xml")) {
            return false;
        }
        return true;
    }

    public void setCardElevation(MultiTypeHolder h, float elevation) {
        // h.primary must be the card's CardBackgroundDrawable and h.secondary its CardView.
        CardBackgroundDrawable cardViewBackground = (CardBackgroundDrawable) h.primary;
        CardView cardView = (CardView) h.secondary;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The drawable recomputes its bounds and redraws only when the elevation or either
        // CardView flag differs from what it already holds. Repeated calls with the same values
        // cost nothing.
        if (elevation != cardViewBackground.elevation || cardViewBackground.useCompatPadding != useCompatPadding || cardViewBackground.preventCornerOverlap != preventCornerOverlap) {
            cardViewBackground.elevation = elevation;
            cardViewBackground.useCompatPadding = useCompatPadding;
            cardViewBackground.preventCornerOverlap = preventCornerOverlap;
            cardViewBackground.updateBounds(null);
            cardViewBackground.invalidateSelf();
        }

        // Without compat padding the shadow is not given room inside the card, so all four
        // paddings are zero.
        if (!cardView.getUseCompatPadding()) {
            h.setCardPadding(0, 0, 0, 0);
        } else {
            // This reads the elevation stored just above, so the padding always matches the new
            // shadow size.
            CardBackgroundDrawable cvBg = (CardBackgroundDrawable) h.primary;
            float maxShadowSize = cvBg.elevation;
            float radius = cvBg.radius;
            // Offsets are rounded up so the shadow is never clipped: a corner offset of 3.2 gives
            // a horizontal padding of 4.
            int hPadding = (int) Math.ceil(ShadowDrawable.cornerOffset(maxShadowSize, radius, cardView.getPreventCornerOverlap()));
            int vPadding = (int) Math.ceil(ShadowDrawable.edgeOffset(maxShadowSize, radius, cardView.getPreventCornerOverlap()));
            h.setCardPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }

    @Override
    public ReportFuture fetchResult(Object o) {
        // The argument can only be null, since Void has no instances. The result is
        // NavigationController.immediate(true) whatever is passed.
        Void v = (Void) o;
        return NavigationController.immediate(true);
    }

    @Override
    public ResultFactory createLoader(AppStateReporter reporter) {
        // The reporter is not used; each call returns a new ObjectModelLoaderFactory of kind 1.
        return new ObjectModelLoaderFactory(1);
    }
}
