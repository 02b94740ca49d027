/*
 * Log item holding one string; equality and hashing depend only on that string.
 */
package unnamed;

public final class LogEntry extends LogItem {
    public final String content;

    public LogEntry(String content) {
        this.content = content;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogItem) {
            return this.content.equals(((LogEntry) obj).content);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Content must be non-null or this and equals throw NullPointerException; the XOR with
        // 1000003 makes the result differ from the bare string hash.
        return this.content.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return CommandDescription.appendWrapped(new StringBuilder("Log{content="), this.content, "}");
    }
}
