package intrinsics;

public final class ContinuationHelpers {

    private ContinuationHelpers() {
    }

    /** No dispatcher is used, so the continuation is returned as it is. */
    public static continuations.Resumable intercepted(continuations.Resumable continuation) {
        return continuation;
    }
}
