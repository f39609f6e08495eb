package functions;

/**
 * kotlin.jvm.functions.Function1 under the name most decompiled files use; invoke is Function1's.
 */
public interface Callback1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
