package b1;

/** FragmentStrictMode.Policy. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class b_2 {
}
