package p3;

/** datatransport's TransportRuntime: a = getInstance, its uploader (d: a = upload). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class r_2 {
    public final Uploader d = new Uploader();

    public static r_2 a() {
        return new r_2();
    }

    /** Uploader: a = logAndUpdateState. */
    public static class Uploader {
        public void a(i_2 transportContext, int attemptNumber) {
        }
    }
}
