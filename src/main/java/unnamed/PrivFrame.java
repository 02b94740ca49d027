/*
 * An ID3 PRIV frame with an owner string and a raw byte payload. equals and hashCode compare the
 * payload by content through Arrays, so two frames with equal bytes in separate arrays are equal.
 * toString shows the id and owner but not the data.
 */
package unnamed;

import java.util.Objects;

import java.util.Arrays;

public final class PrivFrame extends Id3Frame {

    public final String owner;
    public final byte[] data;

    public PrivFrame(String owner, byte[] privateData) {
        super("PRIV");
        this.owner = owner;
        this.data = privateData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrivFrame other = (PrivFrame) obj;
        return Objects.equals(owner, other.owner) && Arrays.equals(data, other.data);
    }

    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public final String toString() {
        return id + ": owner=" + owner;
    }
}
