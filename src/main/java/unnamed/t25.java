/*
 * Declares a boolean query, a long-keyed lookup returning s25, and a long getter.
 */
package unnamed;

public interface t25 {
    boolean e();

    s25 h(long position);

    long j();
}
