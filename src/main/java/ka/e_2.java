package ka;

/** The older kotlinx.coroutines' AbstractChannel: l = pollInternal (the next element, h8.g_2.p when empty, an l_2 when closed). */
public abstract class e_2 extends g_2 {
    public abstract Object l();
}
