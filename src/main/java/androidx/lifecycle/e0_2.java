package androidx.lifecycle;

/** androidx.lifecycle.MutableLiveData with its members under their R8 names. */
public class e0_2 extends MutableLiveData<Object> {
    public e0_2() {
        super();
    }

    public e0_2(Object value) {
        super(value);
    }

    /** getValue. */
    public final Object d() {
        return getValue();
    }

    /** setValue. */
    public final void g(Object value) {
        setValue(value);
    }

    /** observe. */
    public final void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }
}
