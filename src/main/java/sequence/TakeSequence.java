/*
 * Lazily skips a fixed number of leading elements of another sequence. The constructor checks the
 * count, and drop folds further skips into a single count. Each iterator() call starts a fresh
 * source iterator, which discards the skipped elements on its first hasNext or next.
 */
package sequence;

import java.util.Iterator;

import checks.Preconditions;
import markers.IteratorMarker;

/**
 * Yields the elements of the wrapped sequence after skipping the first {@code count} of them.
 */
public final class TakeSequence<T> implements SequenceSource<T>, Sequence<T> {
    public final SequenceSource<T> sequence;
    public final int count;

    public TakeSequence(SequenceSource<? extends T> sequence, int i) {
        Preconditions.checkNotNull("sequence", sequence);
        this.sequence = (SequenceSource<T>) sequence;
        this.count = i;
        if (!(i >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + '.').toString());
        }
    }

    @Override
    public final TakeSequence drop(int n) {
        // Counts add up: a count of 5 followed by drop(3) yields one wrapper that skips 8. If the
        // int sum overflows to a negative value, as with count Integer.MAX_VALUE and drop(1), the
        // new wrapper nests around this one instead.
        int i = this.count + n;
        // On overflow wrap this sequence instead of adding up the counts
        return i < 0 ? new TakeSequence<>(this, n) : new TakeSequence<>(this.sequence, i);
    }

    @Override
    public final Iterator<T> iterator() {
        final class TakeIterator implements Iterator<T>, IteratorMarker {
            public final Iterator<T> iterator;
            public int left;

            public TakeIterator(TakeSequence<T> takeSequence) {
                this.iterator = takeSequence.sequence.iterator();
                this.left = takeSequence.count;
            }

            @Override
            public final boolean hasNext() {
                // Skipping runs on the first call and leaves left at 0, so later calls go straight
                // to the source. If the source is shorter than count, this returns false.
                while (this.left > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.left--;
                }
                return this.iterator.hasNext();
            }

            @Override
            public final T next() {
                while (this.left > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.left--;
                }
                // Once the source is exhausted, the source iterator's own next decides what is
                // thrown.
                return this.iterator.next();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new TakeIterator(this);
    }
}
