package o5;

/** A Consumer (a = accept). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public interface q_2 {
    void a(Object value);
}
