/*
 * Holds settings for a preferences store tagged "SSStatistics": a store factory function, its
 * coroutine scope, and a lock alongside a volatile slot for the DataStore instance. DeferredTask
 * kind 0 turns the tag into the store's file path.
 */
package app.analytics;

import androidx.datastore.core.DataStore;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class StatisticsStore {
    public final CoroutineScope globalScope;
    public final Object lock;
    public volatile DataStore instance;
    public final String tag;
    public final Function1<Object, Object> storeFactory;

    public StatisticsStore(Function1<Object, Object> storeFactory, CoroutineScope globalScope) {
        this.tag = "SSStatistics";
        this.storeFactory = storeFactory;
        this.globalScope = globalScope;
        this.lock = new Object();
    }

}
