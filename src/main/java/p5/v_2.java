package p5;

/** A Supplier (c = get). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public interface v_2 {
    Object c();
}
