// Stand-in for Play Core's task: it is complete when made, so each listener is called as it is added.
package com.google.android.play.core.tasks;

import java.util.function.Consumer;

public final class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> success(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> failure(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public void addOnSuccessListener(Consumer<? super T> listener) {
        if (exception == null) {
            // Runs the listener at once on the caller's thread, whereas Play Core calls it later
            // on the main thread.
            listener.accept(result);
        }
    }

    public void addOnFailureListener(Consumer<? super Exception> listener) {
        if (exception != null) {
            listener.accept(exception);
        }
    }

    public void addOnCompleteListener(Consumer<Task<T>> listener) {
        listener.accept(this);
    }
}
