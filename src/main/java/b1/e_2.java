package b1;

/** androidx.fragment's strictmode Violation. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class e_2 extends RuntimeException {
}
