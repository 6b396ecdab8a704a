package app.subscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import w6.f_2;

/** Subscriber that serializes onNext, onError and onComplete signals to the downstream
 * and enforces the onSubscribe and request(n) rules. */
public class SerializedSubscriber<T> extends AtomicInteger implements f_2<T>, Subscription {

    public final Subscriber<? super T> downstream;

    public final o7.a_2 errors;

    public final AtomicLong requested;

    public final AtomicReference<Subscription> subscription;

    public final AtomicBoolean subscribed;

    public volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
        this.errors = new o7.a_2();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference<Subscription>();
        this.subscribed = new AtomicBoolean();
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Only the first onSubscribe gets through the compare-and-set. A later subscription is
        // cancelled along with this one and then reported downstream as an error.
        if (subscribed.compareAndSet(false, true)) {
            downstream.onSubscribe(this);
            n7.c_2.d(subscription, requested, s);
        } else {
            s.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void onNext(T t) {
        o7.e_2.c(downstream, t, this, errors);
    }

    @Override
    public void onError(Throwable e) {
        // done is set before signalling, so a later cancel() leaves the upstream subscription
        // alone.
        done = true;
        o7.e_2.b(downstream, e, this, errors);
    }

    @Override
    public void onComplete() {
        done = true;
        o7.e_2.a(downstream, this, errors);
    }

    @Override
    public void request(long n) {
        // A zero or negative amount cancels upstream and reports an error instead of requesting
        // anything.
        if (n <= 0L) {
            cancel();
            onError(new IllegalArgumentException(
                    "§3.9 violated: positive request amount required but it was " + n));
        } else {
            n7.c_2.b(subscription, requested, n);
        }
    }

    @Override
    public void cancel() {
        // Does nothing once a terminal signal has been sent.
        if (!done) {
            n7.c_2.a(subscription);
        }
    }
}
