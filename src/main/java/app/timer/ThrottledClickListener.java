package app.timer;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** Passes a click on to the action, except one that comes within 500 ms of the last passed one. */
public final class ThrottledClickListener implements View.OnClickListener {
    private final Ref.LongRef lastClick;
    private final Function1 action;
    private final View view;

    public ThrottledClickListener(Ref.LongRef lastClick, Function1 action, View view) {
        this.lastClick = lastClick;
        this.action = action;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick.element != 0 && now - lastClick.element < 500) {
            return;
        }
        lastClick.element = now;
        action.invoke(view);
    }
}
