/*
 * Closed range of doubles implementing the raw ComparableRange interface: the Comparable overrides
 * cast their arguments to Number and delegate to primitive double overloads. A range is empty when
 * start <= endInclusive fails, which also covers a NaN bound; all empty ranges are equal and share
 * hash code -1.
 */
package util.range;

public final class DoubleRange implements ComparableRange {
    public final double start;

    public final double endInclusive;

    public DoubleRange(double start, double endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean contains(double cValue) {
        return cValue >= start && cValue <= endInclusive;
    }

    @Override
    public boolean contains(Comparable d) {
        // A non-Number argument throws ClassCastException from this cast.
        return contains(((Number) (d)).doubleValue());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DoubleRange) {
            // 2.0..1.0 equals 5.0..3.0 because both are empty, keeping equals consistent with the
            // fixed hash code of empty ranges.
            if (isEmpty() && ((DoubleRange) o).isEmpty()) return true;
            return ((this.start == ((DoubleRange) o).start) && (this.endInclusive == ((DoubleRange) o).endInclusive));
        }
        return false;
    }

    @Override
    public Double getEndInclusive() {
        return endInclusive;
    }

    @Override
    public Double getStart() {
        return start;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) return -1;
        return 31 * Double.valueOf(start).hashCode() + Double.valueOf(endInclusive).hashCode();
    }

    @Override
    public boolean isEmpty() {
        return !(start <= endInclusive);
    }

    public boolean lessThanOrEquals(double bValue, double aValue) {
        return bValue <= aValue;
    }

    @Override
    public boolean lessThanOrEquals(Comparable b, Comparable a) {
        return lessThanOrEquals(((Number) (b)).doubleValue(), ((Number) (a)).doubleValue());
    }

    @Override
    public String toString() {
        return start+".."+endInclusive;
    }
}
