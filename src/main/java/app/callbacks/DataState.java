package app.callbacks;

/** DataStore's State (SingleProcessDataStore) under the name StateCheckSuspend reads it by; DataStoreState, its other name, extends it. */
public abstract class DataState {
}
