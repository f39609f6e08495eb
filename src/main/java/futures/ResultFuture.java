package futures;

import java.util.concurrent.CompletableFuture;

/** A settable future (androidx's SettableFuture) under a decompiled name, on CompletableFuture. */
public final class ResultFuture<V> extends CompletableFuture<V> {
    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}
