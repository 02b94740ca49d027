/*
 * Subtype of ReadableSource that declares no members of its own.
 */
package unnamed;

public interface SeekableSource extends ReadableSource {
}
