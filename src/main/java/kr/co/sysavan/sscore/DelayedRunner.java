package kr.co.sysavan.sscore;

public final class DelayedRunner {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlinx.coroutines.sync.g_2 mutex;
    public int pendingCount;
    public kotlinx.coroutines.b1_2 job;

    public DelayedRunner(kotlinx.coroutines.internal.c_2 scope) {
        t7.e1_2.l(scope, "scope");
        this.scope = scope;
        this.mutex = com.bumptech.glide.d_2.a();
    }

    public static void schedule(DelayedRunner runner, long minTimeMillis, ba.l_2 block) {
        kotlin.coroutines.EmptyCoroutineContext emptyCoroutineContext = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        runner.getClass();
        qc.q_2.f0(new DelayedRunnerJob(runner, 0, emptyCoroutineContext, minTimeMillis, block, null));
    }
}
