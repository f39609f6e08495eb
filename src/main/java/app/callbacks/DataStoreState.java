package app.callbacks;

/** DataStore's internal State (SingleProcessDataStore): the states the data can be in. */
public abstract class DataStoreState extends DataState {
}
