package app.callbacks;

/** DataStore's State.Final: the store failed for good with this error. */
public final class FinalExceptionState extends DataStoreState {
    public final Throwable finalException;

    public FinalExceptionState(Throwable finalException) {
        this.finalException = finalException;
    }
}
