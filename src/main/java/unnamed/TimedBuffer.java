/*
 * Input buffer that also carries a mutable timestamp in microseconds.
 */
package unnamed;

public class TimedBuffer extends InputBuffer {
    public long timeUs;

    public TimedBuffer(int allocationSize) {
        super(allocationSize);
    }
}
