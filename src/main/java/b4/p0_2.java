package b4;

/** Firebase Messaging's token Store. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class p0_2 {
}
