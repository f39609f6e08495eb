package ia;

import kotlin.collections.ArraysKt;

/** kotlin.collections.ArraysKt under its decompiled names. */
public final class e_2 {
    private e_2() {
    }

    /** copyInto$default: mask bits 2, 4 and 8 take the defaults of destinationOffset, startIndex, endIndex. */
    public static Object[] l(Object[] src, Object[] dst, int destOff, int start, int end, int mask) {
        return ArraysKt.copyInto(src, dst, (mask & 2) != 0 ? 0 : destOff, (mask & 4) != 0 ? 0 : start, (mask & 8) != 0 ? src.length : end);
    }
}
