package ic;

import java.net.Socket;

/** OkHttp 3's StreamAllocation: acquire (a), connection() (b), deallocate (c), connection (j), codec (n). */
public abstract class d_2 {
    public a_2 j;
    public Object n;

    public abstract void a(a_2 connection, boolean reportedAcquired);

    public abstract a_2 b();

    public abstract Socket c(boolean noNewStreams, boolean released, boolean streamFinished);

    /** noNewStreams. */
    public abstract void f();
}
