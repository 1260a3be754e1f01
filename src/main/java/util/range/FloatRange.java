/*
 * Float counterpart of DoubleRange: a closed range whose boxed Comparable methods convert
 * arguments through Number.floatValue and call the float overloads. start greater than
 * endInclusive, or a NaN bound, makes it empty; equality and hashing treat every empty range
 * alike.
 */
package util.range;

public final class FloatRange implements ComparableRange {
    public final float start;

    public final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean contains(float cValue) {
        return cValue >= start && cValue <= endInclusive;
    }

    @Override
    public boolean contains(Comparable d) {
        // Doubles passed in are narrowed by floatValue, so contains(0.1) tests the float nearest
        // to 0.1.
        return contains(((Number) (d)).floatValue());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FloatRange) {
            if (isEmpty() && ((FloatRange) o).isEmpty()) return true;
            return ((this.start == ((FloatRange) o).start) && (this.endInclusive == ((FloatRange) o).endInclusive));
        }
        return false;
    }

    @Override
    public Float getEndInclusive() {
        return endInclusive;
    }

    @Override
    public Float getStart() {
        return start;
    }

    @Override
    public int hashCode() {
        // Empty ranges, which equals treats as equal whatever their bounds, all return -1 here so
        // they hash alike.
        if (isEmpty()) return -1;
        return 31 * Float.valueOf(start).hashCode() + Float.valueOf(endInclusive).hashCode();
    }

    @Override
    public boolean isEmpty() {
        return !(start <= endInclusive);
    }

    public boolean lessThanOrEquals(float bValue, float aValue) {
        return bValue <= aValue;
    }

    @Override
    public boolean lessThanOrEquals(Comparable b, Comparable a) {
        return lessThanOrEquals(((Number) (b)).floatValue(), ((Number) (a)).floatValue());
    }

    @Override
    public String toString() {
        return start+".."+endInclusive;
    }
}
