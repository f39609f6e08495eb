package callbacks;

import kotlin.jvm.functions.Function0;

/** kotlin.jvm.functions.Function0 under its decompiled name. */
public interface Callback<R> extends Function0<R> {
}
