/*
 * Base for a context element that is also a one-element context. fold applies the operation once
 * to this element, lookup and key removal go through ArrayUtils, and plus checks its argument and
 * then defers to Element's default plus.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

import elements.ArrayUtils;

import checks.NullChecks;

public abstract class AbstractContextElement implements Element {
    public final Key key;

    public AbstractContextElement(Key key) {
        super();
        this.key = key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        NullChecks.checkParameter(context, "context");
        return Element.super.plus(context);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public Element get(Key key) {
        return ArrayUtils.findElement(this, key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return ArrayUtils.removeKey(this, key);
    }
}
