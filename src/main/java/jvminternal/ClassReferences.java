/*
 * Gives Java callers a KClass for a Class through kotlinClassOf, which forwards to
 * Reflection.getOrCreateKotlinClass; the private constructor keeps it static-only.
 */
package jvminternal;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under its decompiled name. */
public final class ClassReferences {
    private ClassReferences() {
    }

    public static KClass kotlinClassOf(Class<?> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
