package app.analytics;

import ba.l_2;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.CoroutineScope;

public final class StatisticsStore {
    public final CoroutineScope globalScope;
    public final Object lock;
    public volatile DataStore instance;
    public final String tag;
    public final l_2 storeFactory;

    public StatisticsStore(l_2 storeFactory, CoroutineScope globalScope) {
        this.tag = "SSStatistics";
        this.storeFactory = storeFactory;
        this.globalScope = globalScope;
        this.lock = new Object();
    }

}
