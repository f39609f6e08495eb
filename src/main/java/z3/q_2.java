package z3;

/** ExoPlayer's ExoPlaybackException. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class q_2 extends Exception {
}
