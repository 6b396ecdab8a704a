package coroutine.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Abstract base. Both constructors end in the same no-arg path.
 */
public abstract class AbstractScopeBase extends MainCoroutineDispatcher implements Delay {
    public AbstractScopeBase() {}

    // marker constructor for Kotlin callers, delegates to the no-arg constructor
    public AbstractScopeBase(DefaultConstructorMarker marker) {
        this();
    }
}
