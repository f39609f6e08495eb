package views;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function0;

/** View helpers. */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    /** Calls callback on the 5th tap, each tap within 500 ms of the one before. */
    public static void setOnMultiClickListener(View view, Function0<?> callback) {
        view.setOnClickListener(new View.OnClickListener() {
            private int count;
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                count = now - last <= 500 ? count + 1 : 1;
                last = now;
                if (count == 5) {
                    count = 0;
                    callback.invoke();
                }
            }
        });
    }
}
