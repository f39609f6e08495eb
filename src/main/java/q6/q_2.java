package q6;

/** Play services tasks' Task: here only a finished one, holding its result. */
public class q_2 {
    public final Object result;

    public q_2(Object result) {
        this.result = result;
    }
}
