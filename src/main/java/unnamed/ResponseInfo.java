/*
 * Snapshot of a builder's code, value and flag, stamped with its creation time in milliseconds;
 * only retryDelay can change afterwards.
 */
package unnamed;

public final class ResponseInfo {
    public final int code;
    public final Integer value;
    public final Boolean flag;
    public final long createdAt;
    public long retryDelay;

    public ResponseInfo(ImmutableMapBuilder builder) {
        this.code = builder.code;
        this.value = (Integer) builder.value;
        this.flag = (Boolean) builder.flag;
        this.createdAt = System.currentTimeMillis();
    }
}
