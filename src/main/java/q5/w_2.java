package q5;

/** ExoPlayer's VideoSize. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class w_2 {
}
