/*
 * Long version of the int progression iterator: yields start, start + step and so on, stopping
 * after the value equal to end.
 */
package util.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    public final long step;
    public final long end;

    public boolean hasNextFlag;
    public long nextValue;

    public LongProgressionIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        hasNextFlag = step > 0 ? start <= end : start >= end;
        nextValue = hasNextFlag ? start : end;
    }
    public final long getStep() {
        return this.step;
    }

    @Override
    public boolean hasNext() {
        return hasNextFlag;
    }

    @Override
    public long nextLong() {
        long value = nextValue;
        // Reaching end yields it once and clears the flag: start 1, end 7, step 3 gives 1, 4, 7,
        // and a further call throws NoSuchElementException.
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
