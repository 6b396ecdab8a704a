package coroutine.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

import n8.p0_2;
import n8.w1_2;

/**
 * Abstract base. Both constructors end in the same no-arg path.
 */
public abstract class AbstractScopeBase extends w1_2 implements p0_2 {
    public AbstractScopeBase() {}

    // marker constructor for Kotlin callers, delegates to the no-arg constructor
    public AbstractScopeBase(DefaultConstructorMarker marker) {
        this();
    }
}
