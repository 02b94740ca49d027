/*
 * Immutable value object for a named numeric range with bounds, a percent and a count; equality
 * and hashing cover all five fields.
 */
package unnamed;

import java.util.Arrays;

public final class ValueRange {
    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    public ValueRange(String name, double min, double max, double percent, int count) {
        this.name = name;
        this.minBound = min;
        this.maxBound = max;
        this.percent = percent;
        this.count = count;
    }

    /**
     * Bounds are compared with ==, so a NaN bound never matches and 0.0 equals -0.0. Percent uses
     * Double.compare, under which NaN matches itself and 0.0 differs from -0.0. The name is
     * compared through ErrorReporter.equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ValueRange)) {
            return false;
        }
        ValueRange other = (ValueRange) obj;
        return ErrorReporter.equal(this.name, other.name) &&
                this.maxBound == other.maxBound &&
                this.minBound == other.minBound &&
                this.count == other.count &&
                Double.compare(this.percent, other.percent) == 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.maxBound, this.minBound, this.percent, this.count});
    }

    /**
     * Labels each of the five fields through MultiTypeHolder.
     */
    @Override
    public String toString() {
        MultiTypeHolder holder = new MultiTypeHolder(this);
        holder.appendParam(this.name, "name");
        holder.appendParam(this.minBound, "minBound");
        holder.appendParam(this.maxBound, "maxBound");
        holder.appendParam(this.percent, "percent");
        holder.appendParam(this.count, "count");
        return holder.toString();
    }
}
