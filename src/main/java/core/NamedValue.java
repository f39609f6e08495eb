package core;

/** kotlin.Pair(String, Object) under another decompiled name: the same pair as s9.f_2. */
public final class NamedValue extends s9.f_2 {
    public NamedValue(String first, Object second) {
        super(first, second);
    }
}
