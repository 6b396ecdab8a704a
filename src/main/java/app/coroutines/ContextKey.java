package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for [CoroutineContext.Element]-s that need to be tied to
 * a base [CoroutineContext.Key].
 *
 * @param B the base type of the element.
 * @param E the exact type of this element.
 * @param baseKey the base key associated with the subtype [E].
 * @param safeCast the cast function from a [CoroutineContext.Element] to the element subtype.
 */
public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topKey;

    public ContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");

        this.safeCast = (Function1) safeCast;
        // Collapses chains of keys to the root, so a key built on another ContextKey still reports
        // the outermost base key.
        this.topKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).topKey : baseKey;
    }

    public final boolean isSubKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");

        // Matches this key itself or the root base key. It does not match intermediate keys in the
        // chain.
        return key == this || topKey == key;
    }

    public final E tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // The returned value is whatever safeCast produces, including null for a non-matching
        // element.
        return (E) (this.safeCast.invoke(element));
    }
}
