package typeref;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

/** com.google.gson.reflect.TypeToken under its decompiled name; type is getType(). */
public abstract class GenericTypeHolder<T> extends TypeToken<T> {
    public final Type type = getType();
}
