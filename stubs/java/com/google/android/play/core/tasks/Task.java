package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/** Stand-in for Play Core's task: already finished, with a result. */
public final class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }

    /**
     * Never called: this stub task never fails.
     */
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return this;
    }
}
