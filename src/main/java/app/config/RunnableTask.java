/*
 * Adapts a Runnable to Kotlin's zero-argument Function0, so it can be passed wherever a Function0
 * is expected; invoke runs it and returns Unit.
 */
package app.config;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Every branch runs the runnable exactly once and returns Unit.INSTANCE, whatever kind holds.
 */
public final class RunnableTask extends Lambda implements Function0 {
    public final int kind;
    public final Runnable runnable;

    /**
     * super(0) sets the Lambda arity to zero, matching Function0's invoke, which takes no
     * arguments.
     */
    public RunnableTask(Runnable runnable, int i) {
        super(0);
        this.kind = i;
        this.runnable = runnable;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Runnable runnable = this.runnable;
        switch (i) {
            case 0:
                switch (i) {
                    case 0:
                        runnable.run();
                        break;
                    default:
                        runnable.run();
                        break;
                }
                break;
            default:
                switch (i) {
                    case 0:
                        runnable.run();
                        break;
                    default:
                        runnable.run();
                        break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
