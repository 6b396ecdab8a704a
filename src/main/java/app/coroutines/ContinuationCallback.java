/*
 * Completion callback for a coroutine: it exposes its context and takes the final result.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface ContinuationCallback<T> extends Continuation<T> {

    public abstract CoroutineContext getContext();

    public abstract void resumeWith(Object result);
}
