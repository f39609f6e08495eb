package callbacks;

import android.content.ClipboardManager;
import android.content.Context;

import kotlin.jvm.functions.Function0;

/** The lazy initialisers R8 merged into one class; kinds 7 and 8 are the hidden
 * menus' clipboard manager (ItemListFragment; oblerio.SubscriptionFragment, with the same token buttons). */
public final class InitLambda implements Function0<Object> {
    public final int kind;
    public final Object target;

    public InitLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return (ClipboardManager) ((androidx.fragment.app.u_2) target).G().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
