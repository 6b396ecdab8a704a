/*
 * Gives the base for a context element that carries one fixed key. The key is checked for null and
 * stored once, and getKey returns it. Lookup, folding, removal and combining are all passed to the
 * Element default implementations, which compare against that key. For example, get returns this
 * element only when asked for its own key.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for 'per-element' [CoroutineContext] implementations.
 *
 * @param key the key of this context element.
 */
public abstract class ContextElement implements CoroutineContext.Element {

    /**
     * Set only in the constructor and never changed, so a given element always reports the same
     * key.
     */
    private final CoroutineContext.Key<?> key;

    public ContextElement(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> elementKey) {
        return CoroutineContext.Element.DefaultImpls.get(this, elementKey);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> elementKey) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, elementKey);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
