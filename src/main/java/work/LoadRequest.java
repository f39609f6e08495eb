package work;

import futures.ResultFuture;

/** WorkManager's JobListenableFuture as the decompiled lambda group reads it: the future it completes. */
public final class LoadRequest {
    public final ResultFuture future = new ResultFuture();
}
