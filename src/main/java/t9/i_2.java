package t9;

import java.util.List;

/** kotlin.collections.CollectionsKt under its shrunk name: m0 is toList. */
public final class i_2 {
    private i_2() {
    }

    public static List m0(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }
}
