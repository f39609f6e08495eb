package z3;

/** ExoPlayer's PlayerMessage. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class a2_2 {
}
