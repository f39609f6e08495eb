package ka;

/** The older kotlinx.coroutines' Channel (the served one has no pollInternal). Only a name: nothing builds app.callbacks.l_2. */
public interface h_2 {
}
