package ka;

/** The older kotlinx.coroutines' ChannelResult.Closed: the channel was closed, with this cause. */
public final class i_2 extends j_2 {
    public final Throwable cause;

    public i_2(Throwable cause) {
        this.cause = cause;
    }
}
