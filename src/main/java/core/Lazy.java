/*
 * Holds a value that is computed on the first getValue call. The volatile field starts at the
 * UNSET sentinel, and reads that see another value return it without locking. Only reads that
 * still see UNSET take the lock, check the field again and run the producer.
 */
package core;

import java.io.Serializable;

import checks.Preconditions;
import functions.Producer;

// Thread-safe lazy value: the initializer runs once under the lock and is then released.
public final class Lazy<T> implements Serializable {
    public Producer<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    @Override
    public final String toString() {
        return value != CursorUtils.UNSET ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public Lazy(Producer<? extends T> initializer) {
        this.initializer = initializer;
        this.value = CursorUtils.UNSET;
        // Locking happens on the Lazy instance itself.
        this.lock = this;
    }

    public final T getValue() {
        Object current = this.value;
        CursorUtils unset = CursorUtils.UNSET;
        if (current != unset) {
            return (T) current;
        }
        Object result;
        synchronized (lock) {
            result = this.value;
            if (result == unset) {
                Producer<? extends T> producer = this.initializer;
                Preconditions.checkNotNull(producer);
                // If invoke throws, value stays UNSET and the initializer is kept, so a later call
                // tries again.
                result = producer.invoke();
                this.value = result;
                this.initializer = null;
            }
        }
        return (T) result;
    }
}
