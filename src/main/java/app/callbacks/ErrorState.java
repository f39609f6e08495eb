package app.callbacks;

/** DataStore's State.Data (the data was read), as StateCheckSuspend tells it from the others. */
public final class ErrorState extends DataStoreState {
}
