package dialog;

import kotlin.Unit;
import functions.Callback;

/** A dialog's button action; DEFAULT does nothing. */
public final class DialogAction implements Callback<Unit> {
    public static final DialogAction DEFAULT = new DialogAction();

    @Override
    public Unit compute() {
        return Unit.INSTANCE;
    }
}
