package core;

/** kotlin.Pair(String, Object) under another decompiled name: the same pair as s9.f_2. */
public final class ValuePair extends s9.f_2 {
    public ValuePair(String first, Object second) {
        super(first, second);
    }
}
