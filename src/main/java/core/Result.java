/*
 * Represents an outcome as a plain Object. A successful value is stored as itself, and a failure
 * is stored as a Failure wrapping its Throwable. Callers tell the two apart through
 * exceptionOrNull.
 */
package core;

import java.io.Serializable;

import checks.Preconditions;

// A result value is either the value itself or a Failure holding the exception.
public final class Result<T> implements Serializable {

    /**
     * Returns the wrapped exception for a Failure, and null for anything else, including a null
     * value.
     */
    public static final Throwable exceptionOrNull(Object value) {
        if (value instanceof Failure) {
            return ((Failure) value).exception;
        }
        return null;
    }

    // Wraps the Throwable of a failed result.
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable ex) {
            Preconditions.checkNotNullParameter("exception", ex);
            this.exception = ex;
        }

        @Override
        public final boolean equals(Object other) {
            // Two failures are equal when their exceptions compare equal. The hashCode method uses
            // the same exception, so equal failures hash alike.
            if (other instanceof Failure && Preconditions.areEqual(this.exception, ((Failure) other).exception)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Failure(");
            sb.append(this.exception);
            sb.append(')');
            return sb.toString();
        }
    }
}
