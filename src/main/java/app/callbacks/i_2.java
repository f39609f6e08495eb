/*
 * A DataStoreState that carries a final exception in its non-null field a.
 */
package app.callbacks;

import org.jetbrains.annotations.NotNull;

public final class i_2 extends DataStoreState {

    @NotNull
    public final Throwable a;

    public i_2(@NotNull final Throwable finalException) {
        super();
        this.a = finalException;
    }
}
