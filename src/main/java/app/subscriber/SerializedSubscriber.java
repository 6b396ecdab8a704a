/*
 * Wraps a downstream Subscriber so it receives signals one at a time and under the Reactive
 * Streams rules. onSubscribe takes the first upstream Subscription and hands this object to
 * downstream as its Subscription. It then sets upstream through deferredSetOnce, which forwards
 * requests buffered in requested. onNext, onError and onComplete pass through HalfSerializer,
 * which uses this object's integer value as a work counter and errors to hold the terminal error.
 */
package app.subscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import rx.internal.AtomicThrowable;
import rx.internal.HalfSerializer;

/** Subscriber that serializes onNext, onError and onComplete signals to the downstream
 * and enforces the onSubscribe and request(n) rules. */
public class SerializedSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

    public final Subscriber<? super T> downstream;

    public final AtomicThrowable errors;

    public final AtomicLong requested;

    public final AtomicReference<Subscription> subscription;

    public final AtomicBoolean subscribed;

    public volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
        this.errors = new AtomicThrowable();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference<Subscription>();
        this.subscribed = new AtomicBoolean();
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (subscribed.compareAndSet(false, true)) {
            // Downstream gets this object before upstream is stored, so requests it makes here
            // build up in requested and deferredSetOnce replays them.
            downstream.onSubscribe(this);
            SubscriptionHelper.deferredSetOnce(subscription, requested, s);
        } else {
            // A second onSubscribe cancels the new subscription and the current one, then reports
            // the violation downstream as an error.
            s.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void onNext(T t) {
        HalfSerializer.onNext(downstream, t, this, errors);
    }

    @Override
    public void onError(Throwable e) {
        // done is set before signalling so that a later cancel from downstream skips cancelling
        // upstream after termination.
        done = true;
        HalfSerializer.onError(downstream, e, this, errors);
    }

    @Override
    public void onComplete() {
        done = true;
        HalfSerializer.onComplete(downstream, this, errors);
    }

    @Override
    public void request(long n) {
        // A request of zero or less is not thrown; it cancels upstream and reaches downstream as
        // an onError.
        if (n <= 0L) {
            cancel();
            onError(new IllegalArgumentException(
                    "§3.9 violated: positive request amount required but it was " + n));
        } else {
            SubscriptionHelper.deferredRequest(subscription, requested, n);
        }
    }

    @Override
    public void cancel() {
        if (!done) {
            SubscriptionHelper.cancel(subscription);
        }
    }
}
