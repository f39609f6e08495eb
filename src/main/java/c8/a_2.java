package c8;

/** Firebase's CustomThreadFactory: priority (c), thread policy (d). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class a_2 {
    public int c;
    public android.os.StrictMode.ThreadPolicy d;
}
