package o0;

/** A listener event (its kind and value). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class c_2 {
    public c_2(int kind, Object value) {
    }
}
