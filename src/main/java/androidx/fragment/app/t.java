package androidx.fragment.app;

/** kotlin.NoWhenBranchMatchedException under the name R8 gave it. */
public class t extends kotlin.NoWhenBranchMatchedException {
}
