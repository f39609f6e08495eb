package tuples;

/** kotlin.Pair(String, Object) under another decompiled name: the same pair as s9.f_2. */
public final class EventParam extends s9.f_2 {
    public EventParam(String first, Object second) {
        super(first, second);
    }
}
