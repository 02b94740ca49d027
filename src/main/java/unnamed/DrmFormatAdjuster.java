/*
 * Sample queue that rewrites each incoming Format before the base class adjusts it. It swaps DRM
 * init data by scheme type using an override map, and it strips the transport-stream timestamp
 * private frame from the metadata. A new Format is built only when one of the two values changes.
 */
package unnamed;

import androidx.media3.common.DrmInitData;

import java.util.Map;

public final class DrmFormatAdjuster extends FormatSampleQueue {
    public final Map drmInitDataOverrides;
    /**
     * When set, this takes precedence over the format's own DRM init data, format.r.
     */
    public DrmInitData drmInitData;

    public DrmFormatAdjuster(SampleAllocator allocator, DrmSessionProvider drmSessionProvider, DrmEventSink drmEventSink, Map overrides) {
        super(allocator, drmSessionProvider, drmEventSink);
        this.drmInitDataOverrides = overrides;
    }

    @Override  // unnamed.FormatSampleQueue
    public final androidx.media3.common.Format getAdjustedFormat(androidx.media3.common.Format format) {
        int position = 0;
        DrmInitData data = this.drmInitData != null ? this.drmInitData : format.r;
        if(data != null) {
            // Overrides are keyed by schemeType and replace the chosen data wholesale.
            DrmInitData override = (DrmInitData)this.drmInitDataOverrides.get(data.schemeType);
            if(override != null) {
                data = override;
            }
        }
        MetadataList metadata = format.l;
        if(metadata != null) {
            MetadataEntry[] entries = metadata.entries;
            int length = entries.length;
            int timestampIndex;
            // The transport stream timestamp entry is removed from the metadata
            for(timestampIndex = 0; true; ++timestampIndex) {
                if(timestampIndex >= length) {
                    timestampIndex = -1;
                    break;
                }
                MetadataEntry entry = entries[timestampIndex];
                if(entry instanceof PrivateFrame && "com.apple.streaming.transportStreamTimestamp".equals(((PrivateFrame)entry).owner)) {
                    break;
                }
            }
            if(timestampIndex != -1) {
                // Removing the only entry leaves no metadata at all, so null is used instead of an
                // empty list.
                if(length == 1) {
                    metadata = null;
                }
                else {
                    MetadataEntry[] remaining = new MetadataEntry[length - 1];
                    while(position < length) {
                        if(position != timestampIndex) {
                            // Entries after the removed one shift down by one: with length 4 and
                            // timestampIndex 1, positions 0, 2 and 3 land at 0, 1 and 2.
                            remaining[position < timestampIndex ? position : position - 1] = entries[position];
                        }
                        ++position;
                    }
                    metadata = new MetadataList(remaining);
                }
            }
        }
        // This is a reference comparison, so the Format is rebuilt only if either value was
        // replaced.
        if(data != format.r || metadata != format.l) {
            FormatBuilder builder = format.a();
            builder.drmInitData = data;
            builder.metadata = metadata;
            format = new androidx.media3.common.Format(builder);
        }
        return super.getAdjustedFormat(format);
    }
}
