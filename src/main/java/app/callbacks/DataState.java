package app.callbacks;

/** DataStore's State (SingleProcessDataStore) under the name StateCheckSuspend reads it by; l0_2, its other name, extends it. */
public abstract class DataState {
}
