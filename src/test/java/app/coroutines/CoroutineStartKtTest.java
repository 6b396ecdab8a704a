/*
 * Tests the coroutine context types and startCoroutine. Queue is a context element registered
 * under the interceptor key. It wraps each continuation so that resumeWith only queues a step,
 * which lets the test decide when a resumption runs. The first test checks lookup and removal by
 * key and the sub-key rules. The second checks that startCoroutine resumes through the context's
 * interceptor rather than directly.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import org.junit.Test;

public class CoroutineStartKtTest {

    /** An interceptor on ContextElement that queues each resumption until run. */
    static final class Queue extends ContextElement implements ContinuationInterceptor {
        /**
         * Pending resumptions in arrival order; the test runs them by removing them from the
         * front.
         */
        final List<Runnable> steps = new ArrayList<>();

        Queue() {
            // Keyed on ContinuationInterceptor.Key, so the context looks it up as the interceptor.
            super(ContinuationInterceptor.Key);
        }

        @Override
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            // The wrapper keeps the original context and only defers the resume.
            return new Continuation<T>() {
                public CoroutineContext getContext() {
                    return continuation.getContext();
                }

                public void resumeWith(Object result) {
                    steps.add(() -> continuation.resumeWith(result));
                }
            };
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
        }
    }

    @Test
    public void elementsAreFoundByTheirKeyAndSubKeysByTheirRoot() {
        Queue queue = new Queue();
        // Adding one element to the empty context gives a context where get by that element's key
        // returns the element itself.
        CoroutineContext context = EmptyContext.instance.plus(queue);
        assertSame(queue, context.get(ContinuationInterceptor.Key));
        assertSame(EmptyContext.instance, EmptyContext.instance.minusKey(ContinuationInterceptor.Key));
        // Removing its own key from a single element leaves no interceptor behind.
        assertNull(queue.minusKey(ContinuationInterceptor.Key).get(ContinuationInterceptor.Key));

        // queueKey sits under the interceptor key, and its safeCast yields a Queue or null. subKey
        // is built on queueKey and reuses that cast.
        ContextKey<ContinuationInterceptor, Queue> queueKey = new ContextKey<ContinuationInterceptor, Queue>(
                ContinuationInterceptor.Key, element -> element instanceof Queue ? (Queue) element : null) {};
        ContextKey<Queue, Queue> subKey = new ContextKey<Queue, Queue>(queueKey, queueKey.safeCast) {};
        // isSubKey holds for the interceptor key at the root, but not for queueKey, subKey's
        // immediate base.
        assertTrue(subKey.isSubKey(ContinuationInterceptor.Key));
        assertFalse(subKey.isSubKey(queueKey));
        assertSame(queue, subKey.tryCast(queue));
    }

    @Test
    public void startsTheBodyWithItsReceiverThroughTheContextsInterceptor() {
        Queue queue = new Queue();
        Object[] result = {null};
        // The body returns the receiver's length at once, so "abc" gives 3.
        CoroutineStartKt.<String, Integer>startCoroutine((receiver, continuation) -> receiver.length(), "abc",
                new ContinuationCallback<Integer>() {
                    public CoroutineContext getContext() {
                        return queue;
                    }

                    public void resumeWith(Object value) {
                        result[0] = value;
                    }
                });
        // Nothing is delivered yet: the interceptor of the callback's context queued the
        // resumption.
        assertNull(result[0]);
        // Running the first queued step delivers the body's result, 3, to the callback.
        queue.steps.remove(0).run();
        assertEquals(3, result[0]);
    }
}
