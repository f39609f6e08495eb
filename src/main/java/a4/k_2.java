package a4;

/** A DefaultAnalyticsCollector event with an error. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class k_2 {
    public k_2(b_2 eventTime, Exception error, int kind) {
    }
}
