package internal;

/** kotlin.jvm.internal.Ref.BooleanRef under its decompiled name; element is exposed. */
public final class ChoiceFlag {
    public boolean exposed;
}
