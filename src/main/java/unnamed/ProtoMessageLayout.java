/*
 * Holds a message layout and decodes its leading flags from the info string, which must not be
 * empty; getSyntaxCode maps those flags to 1, 2 or 3.
 */
package unnamed;

public final class ProtoMessageLayout {
    public final MessageInfo messageInfo;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageLayout(MessageInfo messageInfo, String info, Object[] objects) {
        this.messageInfo = messageInfo;
        this.info = info;
        this.objects = objects;
        char first = info.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Values from 0xD800 on continue in the next char, 13 bits per char
        int value = first & 8191;
        // For the chars 0xE001 then 0x0002: value starts at 1, the second char is below 0xD800, so
        // flags = 1 | (2 << 13) = 16385.
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            char charAt = info.charAt(index);
            if (charAt >= 55296) {
                value |= (charAt & 8191) << shift;
                shift += 13;
                index = next;
            } else {
                this.flags = value | (charAt << shift);
                return;
            }
        }
    }

    public final int getSyntaxCode() {
        int flags = this.flags;
        // Bit 0 takes precedence over bit 2: flags 5 gives 1, flags 4 gives 3, and flags 0 gives
        // 2.
        if ((flags & 1) != 0) {
            return 1;
        }
        return (flags & 4) == 4 ? 3 : 2;
    }
}
