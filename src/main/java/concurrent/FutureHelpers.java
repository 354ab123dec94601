package concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureHelpers {

    private FutureHelpers() {
    }

    /** The value of a done future, without waiting. */
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        try {
            return future.get();
        } catch (InterruptedException e) {
            // A done future does not wait, so this is not expected.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
