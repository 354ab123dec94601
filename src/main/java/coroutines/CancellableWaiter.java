package coroutines;

import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

/**
 * Holds a caller until a value, a failure or a cancellation arrives. Once getResult has answered
 * SUSPENDED, the outcome goes to the delegate instead. Cancelling the delegate cancels the waiter.
 */
public class CancellableWaiter implements continuations.Resumable {

    /** What getResult answers while no outcome has arrived. */
    public static final Object SUSPENDED = new Object();

    private final continuations.Resumable delegate;
    private Consumer<Throwable> cancellationHandler;
    private boolean settled;
    private boolean suspended;
    private Object value;
    private Throwable failure;

    // mode: the id of the resume mode the caller asked for.
    public CancellableWaiter(int mode, continuations.Resumable delegate) {
        this.delegate = delegate;
        delegate.invokeOnCancellation(this::cancel);
    }

    @Override
    public synchronized void invokeOnCancellation(Consumer<Throwable> handler) {
        cancellationHandler = handler;
    }

    public synchronized Object getResult() {
        if (!settled) {
            suspended = true;
            return SUSPENDED;
        }
        if (failure != null) {
            throw CancellableWaiter.<RuntimeException>rethrow(failure);
        }
        return value;
    }

    @Override
    public void resume(Object result) {
        if (settle(result, null)) {
            delegate.resume(result);
        }
    }

    @Override
    public void resumeWithException(Throwable error) {
        if (settle(null, error)) {
            delegate.resumeWithException(error);
        }
    }

    public void cancel(Throwable cause) {
        CancellationException error = new CancellationException();
        Consumer<Throwable> handler;
        boolean tellDelegate;
        synchronized (this) {
            if (settled) {
                return;
            }
            handler = cancellationHandler;
            tellDelegate = settle(null, error);
        }
        if (handler != null) {
            handler.accept(cause);
        }
        if (tellDelegate) {
            delegate.resumeWithException(error);
        }
    }

    /** Keeps the first outcome only; answers whether it must go to the delegate. */
    private synchronized boolean settle(Object result, Throwable error) {
        if (settled) {
            return false;
        }
        settled = true;
        value = result;
        failure = error;
        return suspended;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
