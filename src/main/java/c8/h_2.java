package c8;

/** A resolvable future (I: a decompiled constant). Only names: nothing posts LibraryDispatchTask's tasks, no job runs them. */
public class h_2 extends r.h_2 {
    public static int I;
}
