package app.callbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

/**
 * Completion handler that takes a Throwable. Kind 0 closes actor.C with the cause and drains it;
 * other kinds report any exception of callUndeliveredElementCatchingException to the context.
 */
public final class ActorCompletionHandler extends Lambda<Object> implements Function1<Object, Object> {

    // A selects which of the two completion handlers this instance runs
    public final int A;
    public final Function1<Object, Object> B;
    public final Object C;
    public final Object D;

    public ActorCompletionHandler(
        final int kind, final Object first, final Object second,
        final Function1<Object, Object> callback
    ) {
        super(1);
        this.A = kind;
        this.B = callback;
        this.C = first;
        this.D = second;
    }

    public final void a(final Throwable cause) {
        final int kind = this.A;
        final Object second = this.D;
        final Object first = this.C;
        final Function1<Object, Object> callback = this.B;
        switch (kind) {
            case 0: {
                // The callback gets the cause before actor.C is closed with it.
                callback.invoke(cause);
                final e9.u_2 actor = (e9.u_2) first;
                ((ka.g_2) (ka.h_2) actor.C).a(cause);
                kotlin.Unit handled;
                // drain the elements left in the queue and pass each one with the cause to the second callback
                do {
                    Object element = ((ka.e_2) (ka.h_2) actor.C).l();
                    // The sentinel h8.g_2.p and ka.l_2 elements are mapped, and a ka.j_2 becomes
                    // null. The loop stops at the first null element, so none is passed on.
                    if (element == h8.g_2.p) {
                        element = ka.k_2.b;
                    } else if (element instanceof ka.l_2) {
                        element = new ka.i_2(((ka.l_2) element).D);
                    }
                    if (element instanceof ka.j_2) {
                        element = null;
                    }
                    if (element == null) {
                        handled = null;
                    } else {
                        ((Function2<Object, Object, Object>) second).invoke(element, cause);
                        handled = kotlin.Unit.INSTANCE;
                    }
                } while (handled != null);
                return;
            }
            default: {
                final kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext) second;
                final UndeliveredElementException exception = callUndeliveredElementCatchingException(callback, first, null);
                // Only a non-null result from callUndeliveredElementCatchingException is reported to the context.
                if (exception != null) {
                    CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
                }
                return;
            }
        }
    }

    // region Overridden methods

    @Override
    public final Object invoke(final Object o) {
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Both kinds forward to a. The argument must be a Throwable or null, or the cast throws.
        switch (this.A) {
            case 0:
                this.a((Throwable) o);
                return unit;
            default:
                this.a((Throwable) o);
                return unit;
        }
    }

    /**
     * kotlinx.coroutines' callUndeliveredElementCatchingException: runs the undelivered-element
     * handler on element; its failure comes back as an UndeliveredElementException,
     * or is added to the given one.
     */
    private static UndeliveredElementException callUndeliveredElementCatchingException(Function1<Object, Object> handler, Object element, UndeliveredElementException undelivered) {
        try {
            handler.invoke(element);
        } catch (Throwable ex) {
            if (undelivered == null || undelivered.getCause() == ex) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, ex);
            }
            undelivered.addSuppressed(ex);
        }
        return undelivered;
    }
}
