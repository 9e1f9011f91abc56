/*
 * Describes a lazy mapping of one sequence through a transformer.
 */
package sequence;

import java.util.Iterator;

import functions.Transformer;

public final class TransformSequence<T, R> implements SequenceSource<R> {
    public final SequenceSource<T> sequence;
    public final Transformer<T, R> transform;

    public TransformSequence(SequenceSource<? extends T> sequence, Transformer<? super T, ? extends R> transform) {
        this.sequence = (SequenceSource<T>) sequence;
        this.transform = (Transformer<T, R>) transform;
    }

    // SequenceSource
    @Override
    public final Iterator<R> iterator() {
        // Each call starts a new TransformIterator, so the source is iterated and transformed anew
        // every time.
        return new TransformIterator(this);
    }
}
