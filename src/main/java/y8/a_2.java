package y8;

/** Firebase's Deferred.DeferredHandler: h = handle. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public interface a_2 {
    void h(c_2 provider);
}
