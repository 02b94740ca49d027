/*
 * Writes one header as a "name: value" line ended by CR LF into a BufferSink, and links headers
 * into a singly linked chain through next.
 */
package unnamed;

public final class HeaderField {
    public final xu name;
    public final xu value;
    public HeaderField next;

    /**
     * Both parts are stored as given; nothing is copied or checked here, and next starts as null.
     */
    public HeaderField(xu nameWithColon, xu value) {
        this.name = nameWithColon;
        this.value = value;
        this.next = null;
    }

    /**
     * Both out and any uncached name or value must be BufferSink instances, since their start and
     * end offsets are read through that cast. A value of -1 stands for a part that is not a
     * ByteStringSlice, so such parts always take the byte-by-byte path.
     */
    public final void writeTo(xu out) {
        xu name = this.name;
        // A cached name is written as is; any other one is copied without line breaks and colons.
        if ((name instanceof ByteStringSlice ? ((ByteStringSlice) name).cacheIndex : -1) >= 0) {
            ((BufferSink) out).write(name);
        } else {
            int pos = ((BufferSink) name).start;
            int end = ((BufferSink) name).end;
            while (pos < end) {
                // The position is advanced before the byte is read, so a skipped byte still moves
                // the loop on.
                int pos2 = pos + 1;
                byte ch = name.byteAt(pos);
                if (ch != 10 && ch != 13 && ch != 58) {
                    ((BufferSink) out).writeByte(ch);
                }
                pos = pos2;
            }
        }
        BufferSink buffer = (BufferSink) out;
        // Colon and space go between name and value.
        buffer.writeByte((byte) 58);
        buffer.writeByte((byte) 32);
        xu value = this.value;
        // A cached value is written as is; any other one is copied without line breaks.
        if ((value instanceof ByteStringSlice ? ((ByteStringSlice) value).cacheIndex : -1) >= 0) {
            buffer.write(value);
        } else {
            int pos = ((BufferSink) value).start;
            int end = ((BufferSink) value).end;
            while (pos < end) {
                int pos2 = pos + 1;
                byte ch = value.byteAt(pos);
                if (ch != 10 && ch != 13) {
                    buffer.writeByte(ch);
                }
                pos = pos2;
            }
        }
        // CR LF ends the header line.
        buffer.writeByte((byte) 13);
        buffer.writeByte((byte) 10);
    }

    @Override
    public final String toString() {
        // Renders as "[name=value]", with "->" before the closing bracket when another header
        // follows in the chain.
        return TemplateJsonUtils.concat(new StringBuilder("[").append(TextUtil.toText(this.name)).append("=").append(this.value), this.next == null ? "" : "->", "]");
    }
}
