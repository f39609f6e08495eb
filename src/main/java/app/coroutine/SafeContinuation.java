/*
 * Wraps a continuation so it takes at most one result, whether that result arrives before or after
 * the caller asks for it. The volatile result field moves from UNDECIDED either to the value
 * itself, when resumeWith runs first, or to COROUTINE_SUSPENDED, when getOrThrowResult runs first.
 * In the second case, a later resumeWith moves it to RESUMED and forwards the value to the
 * delegate. Every change goes through a compare-and-set on RESULT_UPDATER.
 */
package app.coroutine;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result.Failure;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
    /**
     * Field updater for result, so compare-and-set works directly on the volatile field without a
     * separate atomic object per instance.
     */
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation delegate;
    private volatile Object result;

    public SafeContinuation(Continuation delegate) {
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        this.delegate = delegate;
        this.result = undecided;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    /**
     * If no result has arrived yet, the state is marked suspended and COROUTINE_SUSPENDED is
     * returned so the caller suspends. If the swap fails because resumeWith just stored a value,
     * the field is read again and that value is used.
     */
    public final Object getOrThrowResult() {
        Object current = this.result;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;

        if (current == undecided) {
            AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            boolean swapped;

            while (true) {
                if (updater.compareAndSet(this, undecided, suspended)) {
                    swapped = true;
                    break;
                }

                if (updater.get(this) != undecided) {
                    swapped = false;
                    break;
                }
            }

            if (swapped) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }

            current = this.result;
        }

        // RESUMED means the value already went to the delegate, so the caller still gets
        // COROUTINE_SUSPENDED; a stored Failure is rethrown as its exception, and any other value
        // is returned as is.
        if (current == CoroutineSingletons.RESUMED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        } else {
            if (current instanceof Failure) {
                throw sneakyThrow(((Failure) current).exception);
            } else {
                return current;
            }
        }
    }

    @Override
    public final void resumeWith(Object result) {
        while (true) {
            Object current = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;

            AtomicReferenceFieldUpdater updater;
            boolean swapped;
            if (current == undecided) {
                updater = RESULT_UPDATER;

                // Retries the swap only while the state is still UNDECIDED; if another thread
                // changed it first, the outer loop reads the state again and takes the other
                // branch.
                while (true) {
                    if (updater.compareAndSet(this, undecided, result)) {
                        swapped = true;
                        break;
                    }

                    if (updater.get(this) != undecided) {
                        swapped = false;
                        break;
                    }
                }

                if (swapped) {
                    return;
                }
            } else {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A stored value or RESUMED means a result was already given, so a second one is
                // refused.
                if (current != suspended) {
                    throw new IllegalStateException("Already resumed");
                }

                updater = RESULT_UPDATER;
                CoroutineSingletons resumed = CoroutineSingletons.RESUMED;

                while (true) {
                    if (updater.compareAndSet(this, suspended, resumed)) {
                        swapped = true;
                        break;
                    }

                    if (updater.get(this) != suspended) {
                        swapped = false;
                        break;
                    }
                }

                if (swapped) {
                    this.delegate.resumeWith(result);
                    return;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
