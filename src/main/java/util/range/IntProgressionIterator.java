/*
 * Iterates ints from start toward end by step, returning end as the last value and then reporting
 * no more elements.
 */
package util.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int end;

    public boolean hasNextFlag;
    public int nextValue;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        // Empty when start lies past end in the step's direction: start 5, end 1, step 1 sets
        // false, and nextInt then finds value == end with the flag cleared and throws.
        hasNextFlag = step > 0 ? start <= end : start >= end;
        nextValue = hasNextFlag ? start : end;
    }


    public final int getStep() {
        return this.step;
    }

    @Override
    public boolean hasNext() {
        return hasNextFlag;
    }

    @Override
    public int nextInt() {
        int value = nextValue;
        if (value == end) {
            if (hasNextFlag) {
                hasNextFlag = false;
            }
            else {
                throw new NoSuchElementException();
            }
        }
        else {
            nextValue = step + value;
        }
        return value;
    }
}
