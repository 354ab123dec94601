package continuations;

/** A caller waiting for a value or a failure. */
public interface Resumable {

    void resume(Object value);

    void resumeWithException(Throwable failure);
}
