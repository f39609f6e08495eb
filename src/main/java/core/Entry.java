package core;

/** kotlin.Pair(String, Object) under another decompiled name: the same pair as s9.f_2. */
public final class Entry extends s9.f_2 {
    public Entry(String first, Object second) {
        super(first, second);
    }
}
