package ka;

/** The older kotlinx.coroutines' AbstractSendChannel: a = close(cause). */
public abstract class g_2 implements h_2 {
    public abstract boolean a(Throwable cause);
}
