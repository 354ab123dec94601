package futures;

import java.util.concurrent.ExecutionException;

/** Hands a done future's outcome to the waiter. */
public class CompletionRunnable implements Runnable {

    private final ListenableTask future;
    private final coroutines.CancellableWaiter waiter;

    // shape: the id of the listener shape the caller asked for.
    public CompletionRunnable(int shape, ListenableTask future, coroutines.CancellableWaiter waiter) {
        this.future = future;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        if (future.isCancelled()) {
            waiter.cancel(null);
            return;
        }
        try {
            waiter.resume(concurrent.FutureHelpers.getDone(future));
        } catch (ExecutionException e) {
            waiter.resumeWithException(e.getCause());
        }
    }
}
