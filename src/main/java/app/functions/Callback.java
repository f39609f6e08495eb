package app.functions;

import kotlin.jvm.functions.Function0;

/** kotlin.jvm.functions.Function0 under the name the dialogs use (a button's action). */
public interface Callback extends Function0<Object> {
}
