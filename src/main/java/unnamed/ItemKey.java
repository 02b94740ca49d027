package unnamed;

/**
 * Key made of a period uid, two indexes, a window sequence number and an extra index.
 * Index values of -1 mean unset.
 */
public final class ItemKey {
    public final Object periodUid;
    public final long windowSequenceNumber;
    public final int adIndexInAdGroup;
    public final int adGroupIndex;
    public final int extraIndex;

    public ItemKey(Object periodUid) {
        this(periodUid, -1L);
    }

    public ItemKey(Object contentPeriodUid, long windowSequenceNumber, int extraIndex) {
        this(contentPeriodUid, -1, -1, windowSequenceNumber, extraIndex);
    }

    public ItemKey(Object contentPeriodUid, long windowSequenceNumber) {
        this(contentPeriodUid, -1, -1, windowSequenceNumber, -1);
    }

    public ItemKey(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int extraIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequenceNumber = windowSequenceNumber;
        this.extraIndex = extraIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ItemKey)) {
            return false;
        }

        ItemKey mediaItemKey = (ItemKey) o;
        return periodUid.equals(mediaItemKey.periodUid) && adGroupIndex == mediaItemKey.adGroupIndex &&
                adIndexInAdGroup == mediaItemKey.adIndexInAdGroup && windowSequenceNumber == mediaItemKey.windowSequenceNumber &&
                extraIndex == mediaItemKey.extraIndex;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + periodUid.hashCode();
        result = 31 * result + adGroupIndex;
        result = 31 * result + adIndexInAdGroup;
        result = 31 * result + (int) windowSequenceNumber;
        result = 31 * result + extraIndex;
        return result;
    }

    /**
     * Returns a copy of this instance with the provided {@code contentPeriodUid},
     * or this instance if the uid is equal.
     */
    public ItemKey withPeriodUid(Object contentPeriodUid) {
        return periodUid.equals(contentPeriodUid) ? this : new ItemKey(contentPeriodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, extraIndex);
    }

    /**
     * Returns whether the ad group index is set.
     */
    public boolean isAd() {
        return adGroupIndex != -1;
    }
}
