package handlers;

import java.util.function.Consumer;

/** Cancels the future when the waiter is cancelled. */
public class FutureCanceller implements Consumer<Throwable> {

    private final futures.ListenableTask future;

    // shape: the id of the handler shape the caller asked for.
    public FutureCanceller(int shape, futures.ListenableTask future) {
        this.future = future;
    }

    @Override
    public void accept(Throwable cause) {
        future.cancel(false);
    }
}
