package ca;

/** kotlin.jvm.internal.Ref.BooleanRef under its decompiled name: A is its element. */
public final class m_2 {
    public boolean A;
}
