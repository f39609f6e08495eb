package q5;

/** ExoPlayer's VideoRendererEventListener.EventDispatcher: its listener (b). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class u_2 {
    public Object b;
}
