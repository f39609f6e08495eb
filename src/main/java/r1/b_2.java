package r1;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.List;

/** androidx.startup.Initializer with its methods under their decompiled names. */
public interface b_2<T> extends Initializer<T> {
    List a();

    T b(Context context);

    @Override
    default T create(Context context) {
        return b(context);
    }

    @Override
    default List dependencies() {
        return a();
    }
}
