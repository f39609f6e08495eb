package a4;

/** ExoPlayer's AnalyticsListener.EventTime. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class b_2 {
}
