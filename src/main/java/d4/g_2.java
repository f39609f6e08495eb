package d4;

/** DefaultDrmSessionManager.PreacquiredSessionReference. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class g_2 {
    public h_2 D;
    public boolean C;
    public Object B;
    public Object A;
}
