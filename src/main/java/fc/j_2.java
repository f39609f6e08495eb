package fc;

import java.util.ArrayDeque;

/** OkHttp 3's ConnectionPool (connections = d), whose internals CommonHelper's pool helpers walk. */
public abstract class j_2 {
    public final ArrayDeque<Object> d = new ArrayDeque<>();
}
