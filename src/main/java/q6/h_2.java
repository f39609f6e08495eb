package q6;

/** Play services tasks' SuccessContinuation (then = z). */
public interface h_2 {
    q_2 z(Object value);
}
