package app.defaults;

import app.functions.Callback;

import kotlin.Unit;

/** A ConfirmDialog's listeners before any is set: each does nothing. */
public enum DefaultListener implements Callback {
    POSITIVE, NEGATIVE, CANCEL;

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
