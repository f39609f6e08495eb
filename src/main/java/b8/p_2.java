package b8;

/** Firebase components' LazySet: providers (a), resolved values (b). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class p_2 {
    public java.util.Set a = new java.util.HashSet();
    public java.util.Set b;
}
