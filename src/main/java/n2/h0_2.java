package n2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx.coroutines.CoroutineScopeKt under its decompiled name. */
public final class h0_2 {
    private h0_2() {
    }

    public static CoroutineScope b(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * kotlinx.coroutines' callUndeliveredElementCatchingException: runs the undelivered-element
     * handler on element; its failure comes back as an UndeliveredElementException (which R8 merged
     * into androidx.fragment.app.t), or is added to the given one.
     */
    public static androidx.fragment.app.t d(Function1<Object, Object> handler, Object element, androidx.fragment.app.t undelivered) {
        try {
            handler.invoke(element);
        } catch (Throwable ex) {
            if (undelivered == null || undelivered.getCause() == ex) {
                return new androidx.fragment.app.t("Exception in undelivered element handler for " + element, ex);
            }
            undelivered.addSuppressed(ex);
        }
        return undelivered;
    }
}
