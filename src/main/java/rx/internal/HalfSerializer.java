package rx.internal;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Utility methods to emit events to a subscriber whose onNext calls are serialized
 * while onError and onComplete may arrive concurrently.
 * <p>
 * A work-in-progress counter makes sure only one event is delivered at a time and
 * an {@code AtomicThrowable} collects errors until they can be delivered.
 */
public final class HalfSerializer {

    /**
     * Serializes the emission of OnNext event to the downstream.
     * <p>
     * It is assumed the onNext() path itself is thread-safe thus only the onNext() calls
     * may get concurrent with the terminal events.
     */
    public static <T> void onNext(Subscriber<? super T> subscriber, T value, AtomicInteger wip, AtomicThrowable error) {
        // The get() check avoids a CAS while a terminal event holds wip. If wip is non-zero, the
        // value is dropped.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(value);
            // A non-zero result means onError or onComplete arrived during onNext(value) and left
            // delivery to this thread.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    subscriber.onError(ex);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

    /**
     * Serializes the emission of OnError event to the downstream.
     */
    public static void onError(Subscriber<?> subscriber, Throwable t, AtomicInteger wip, AtomicThrowable error) {
        if (error.addThrowable(t)) {
            // Only the thread that moves wip from 0 delivers. Otherwise the running onNext
            // collects the error through terminate.
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(error.terminate());
            }
        } else {
            // The error came after termination, so it goes to RxJavaPlugins.onError instead of the subscriber.
            RxJavaPlugins.onError(t);
        }
    }

    /**
     * Serializes the emission of OnCompleted event to the downstream.
     */
    public static void onComplete(Subscriber<?> subscriber, AtomicInteger wip, AtomicThrowable error) {
        // If an onNext is running, it delivers the terminal event when it finishes.
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                subscriber.onError(ex);
            } else {
                subscriber.onComplete();
            }
        }
    }
}
