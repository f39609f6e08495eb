package app.analytics;

import ba.l_2;

import kotlinx.coroutines.a0_2;

public final class StatisticsStore {
    public final a0_2 globalScope;
    public final Object lock;
    public volatile w0.c_2 instance;
    public final String tag;
    public final l_2 storeFactory;

    public StatisticsStore(l_2 storeFactory, a0_2 globalScope) {
        this.tag = "SSStatistics";
        this.storeFactory = storeFactory;
        this.globalScope = globalScope;
        this.lock = new Object();
    }

}
