package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A future that runs listeners once it is done. */
public class ListenableTask<V> extends CompletableFuture<V> {

    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, failure) -> listener.run(), executor);
    }
}
