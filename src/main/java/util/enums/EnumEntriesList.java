/*
 * Shows an array of enum constants as a read-only list. Element lookups do not scan: contains and
 * indexOf jump to the slot given by the constant's ordinal and accept it only when that slot holds
 * the same object. This relies on the array being in ordinal order.
 */
package util.enums;

import java.io.Serializable;

import app.push.PushManager;
import kotlin.collections.AbstractList;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

// enum 상수 배열을 읽기 전용 리스트로 보여주는 클래스
public final class EnumEntriesList extends AbstractList implements EnumEntries, Serializable {

    public EnumEntriesList(Enum[] entries) {
        super();
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    public final Enum[] entries;

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        // Values that are not enums, including null, give false.
        boolean isEnum = element instanceof Enum;
        boolean found = false;
        if (isEnum) {
            Enum element2 = (Enum) element;
            Intrinsics.checkNotNullParameter(element2, "element");
            int ordinal = element2.ordinal();
            Enum[] elements = entries;
            Intrinsics.checkNotNullParameter(elements, "<this>");
            Enum element3 = null;
            // The bounds check stops a constant from a larger enum indexing past the array:
            // ordinal 7 in a 5-entry array finds nothing.
            if (ordinal >= 0) {
                if (ordinal <= elements.length - 1) {
                    element3 = elements[ordinal];
                }
            }
            // The identity comparison rejects a constant of another enum type that happens to
            // share the ordinal.
            if (element3 == element2)
                found = true;
        }
        return found;
    }

    @Override
    public final Object get(int index) {
        Enum[] values = entries;
        // Checks the index against the array length before access.
        PushManager.checkIndex(index, values.length);
        return values[index];
    }

    @Override
    public final int indexOf(Object element) {
        boolean isEnum = element instanceof Enum;
        int ret = -1;
        if (isEnum) {
            Enum element2 = (Enum) element;
            Intrinsics.checkNotNullParameter(element2, "element");
            int ordinal = element2.ordinal();
            Enum[] values = entries;
            Intrinsics.checkNotNullParameter(values, "<this>");
            Enum element3 = null;
            if (ordinal >= 0) {
                if (ordinal <= values.length - 1) {
                    element3 = values[ordinal];
                }
            }
            if (element3 == element2)
                ret = ordinal;
        }
        return ret;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // indexOf answers from the ordinal slot, so each constant has one position and the last
        // index equals the first.
        return obj instanceof Enum ? indexOf(obj) : -1;
    }

}
