/*
 * Applies a sequence's transform to each source element as it is read.
 */
package sequence;

import java.util.Iterator;

import markers.IteratorMarker;

public final class TransformIterator implements Iterator, IteratorMarker {
    public final TransformSequence sequence;

    public final Iterator iterator;

    public TransformIterator(TransformSequence sequence) {
        this.sequence = sequence;
        // The source iterator is obtained once, when this iterator is made.
        this.iterator = this.sequence.sequence.iterator();
    }

    @Override
    public final Object next() {
        // The transform runs once per next call, and its results are not cached.
        return this.sequence.transform.invoke(this.iterator.next());
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
