package continuations;

/** A caller waiting for a value or a failure. */
public interface Resumable {

    void resume(Object value);

    void resumeWithException(Throwable failure);

    /**
     * A continuation that can be cancelled keeps the handler and calls it, with the cause, when it
     * is cancelled; one that can't ignores it.
     */
    default void invokeOnCancellation(java.util.function.Consumer<Throwable> handler) {
    }
}
