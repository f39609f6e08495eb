package app.weblog;

/** kotlin.Pair(String, Object) as the decompiled callers build it under its R8 names (core.NamedValue, ...). */
public interface EventPair {
    String getFirst();

    Object getSecond();
}
