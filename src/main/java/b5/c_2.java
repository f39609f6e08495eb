package b5;

/** A decompiled library constant holder (k). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public final class c_2 {
    public static int k;

    private c_2() {
    }
}
