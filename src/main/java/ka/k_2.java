package ka;

/** The older kotlinx.coroutines' ChannelResult companion: b = its one Failed result. */
public final class k_2 {
    public static final j_2 b = new j_2();

    private k_2() {
    }
}
