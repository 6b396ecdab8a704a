/*
 * Checks SerializedSubscriber wrapped around a TestSubscriber. In the first test, a range of three
 * values reaches the downstream unchanged and then completes. In the second, a non-positive
 * request ends the stream with an error and delivers no values.
 */
package app.subscriber;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;

public class SerializedSubscriberTest {

    @Test
    public void passesValuesAndCompletionThrough() {
        TestSubscriber<Integer> downstream = new TestSubscriber<>();
        Flowable.range(1, 3).subscribe(new SerializedSubscriber<>(downstream));
        downstream.assertValues(1, 2, 3).assertComplete().assertNoErrors();
    }

    @Test
    public void nonPositiveRequestCancelsAndFails() {
        // Zero initial demand means no value can arrive before the invalid request(0) call.
        TestSubscriber<Integer> downstream = new TestSubscriber<>(0L);
        SerializedSubscriber<Integer> subscriber = new SerializedSubscriber<>(downstream);
        Flowable.range(1, 3).subscribe(subscriber);
        subscriber.request(0);
        downstream.assertNoValues().assertError(IllegalArgumentException.class);
    }
}
