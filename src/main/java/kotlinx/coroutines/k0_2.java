package kotlinx.coroutines;

/** kotlinx.coroutines.Dispatchers under its decompiled name. */
public final class k0_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private k0_2() {
    }
}
