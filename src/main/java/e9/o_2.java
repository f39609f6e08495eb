package e9;

/** Firebase Installations' blocking getId task (a). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public interface o_2 {
    Object a() throws Exception;
}
