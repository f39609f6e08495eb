package androidx.lifecycle;

/** androidx.lifecycle.Observer, called as f(value). */
public interface f0_2 extends Observer<Object> {
    void f(Object value);

    @Override
    default void onChanged(Object value) {
        f(value);
    }
}
