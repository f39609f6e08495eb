package ka;

/** The older kotlinx.coroutines' Closed token of a channel: its close cause (D). */
public class l_2 {
    public Throwable D;
}
