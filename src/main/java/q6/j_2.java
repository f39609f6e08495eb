package q6;

/** Play services' TaskCompletionSource: a(result) = setResult, its task (a: l = setException). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class j_2 {
    public final Task a = new Task();

    public void a(Object result) {
    }

    /** zzw: l = setException. */
    public static class Task {
        public void l(Exception e) {
        }
    }
}
