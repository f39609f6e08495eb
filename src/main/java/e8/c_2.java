package e8;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt under its decompiled name. */
public final class c_2 {
    private c_2() {
    }

    public static <T> ArrayList<T> E(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
