package tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskAwaiter {

    /** Waits for the future and answers its value. */
    public static <T> T await(Future<T> future) throws ExecutionException, InterruptedException {
        return future.get();
    }
}
