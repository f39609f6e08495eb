package a4;

/** A DefaultAnalyticsCollector event with a string (decoder name, media element state). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class p_2 {
    public p_2(b_2 eventTime, String value, int kind) {
    }
}
