package a4;

/** ExoPlayer's DefaultAnalyticsCollector: V = generateReadingMediaPeriodEventTime, W = sendEvent. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class u_2 {
    public b_2 V() {
        return new b_2();
    }

    public void W(b_2 eventTime, int eventFlag, Object event) {
    }
}
