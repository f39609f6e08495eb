package v3;

/** CallbackToFutureAdapter.Completer: its future (A), A(e) = setException. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class e_2 {
    public Object A;

    public void A(Exception e) {
    }
}
