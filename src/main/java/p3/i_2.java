package p3;

/** datatransport's TransportContext. Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class i_2 {
}
