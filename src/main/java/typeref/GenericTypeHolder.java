package typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson's TypeToken under its decompiled name: a subclass keeps its type argument for Gson, which
 * type gives. (Gson's own TypeToken takes direct subclasses only, so this reads the argument the
 * same way itself.)
 */
public abstract class GenericTypeHolder<T> {
    public final Type type;

    protected GenericTypeHolder() {
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
