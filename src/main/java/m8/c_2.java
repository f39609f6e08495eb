package m8;

/** Firebase's ForcedSender task holder: its transport (h). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class c_2 {
    public p3.p_2 h;
}
