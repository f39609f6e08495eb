package q4;

/** datatransport's JobInfoSchedulerService.onStartJob task (s). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public final class m_2 {
    private m_2() {
    }

    public static void s(android.app.Service service, android.app.job.JobParameters parameters) {
    }
}
