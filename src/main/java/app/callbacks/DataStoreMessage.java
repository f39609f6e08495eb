package app.callbacks;

/** DataStore's internal Message (SingleProcessDataStore): what its actor is sent. */
public abstract class DataStoreMessage {
}
