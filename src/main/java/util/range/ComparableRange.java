/*
 * Closed range contract over comparable values, adding a two-argument less-than-or-equal check
 * that implementations define.
 */
package util.range;

import kotlin.ranges.ClosedRange;

public interface ComparableRange<T extends Comparable<? super T>> extends ClosedRange<T> {
    @Override
    boolean contains(T d);

    @Override
    T getEndInclusive();

    @Override
    T getStart();

    @Override
    boolean isEmpty();

    boolean lessThanOrEquals(T b, T a);
}
