/*
 * Every setValue arms a shared flag, and each wrapped observer passes a value on only if it can
 * clear that flag first.
 */
package events;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/** A MutableLiveData that hands each value set to one observer once (a single-delivery event). */
public class LiveEvent extends MutableLiveData<Object> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super Object> observer) {
        super.observe(owner, value -> {
            // Whichever observer runs first takes the value; later observers, and re-subscriptions
            // that are handed the current value, see nothing until the next setValue.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(Object value) {
        // Armed before super.setValue dispatches, so active observers find the flag set.
        pending.set(true);
        super.setValue(value);
    }
}
