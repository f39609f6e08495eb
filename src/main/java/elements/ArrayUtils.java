package elements;

import app.coroutine.AbstractContextKey;
import app.coroutine.CoroutineContext;
import app.coroutine.Element;
import app.coroutine.EmptyCoroutineContext;
import app.coroutine.Key;

/**
 * kotlin's getPolymorphicElement / minusPolymorphicKey for the app.coroutine copy: a key built on
 * another (AbstractContextKey) also finds the elements of its base key that its cast accepts.
 */
public final class ArrayUtils {
    private static boolean matches(Element element, Key key) {
        if (key instanceof AbstractContextKey) {
            AbstractContextKey sub = (AbstractContextKey) key;
            return (sub == element.getKey() || sub.topmostKey == element.getKey()) && sub.topLevelCast.invoke(element) != null;
        }
        return element.getKey() == key;
    }

    public static Element findElement(Element element, Key key) {
        return matches(element, key) ? element : null;
    }

    public static CoroutineContext removeKey(Element element, Key key) {
        return matches(element, key) ? EmptyCoroutineContext.INSTANCE : element;
    }
}
