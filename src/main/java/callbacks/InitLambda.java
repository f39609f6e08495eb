package callbacks;

import android.content.ClipboardManager;
import android.content.Context;

import app.membership.product.ItemListFragment;
import kotlin.jvm.functions.Function0;

/** The lazy initialisers R8 merged into one class; kind 7 is the hidden menu's clipboard manager. */
public final class InitLambda implements Function0<Object> {
    public final int kind;
    public final Object target;

    public InitLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return (ClipboardManager) ((ItemListFragment) target).G().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
