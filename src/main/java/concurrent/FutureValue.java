/*
 * A value that can be completed once and that callers can block on. complete stores the value and
 * then releases a one-count latch, which wakes every thread waiting in get. It also hands any
 * registered callbacks to Executor. isDone checks the latch without waiting, and complete uses it
 * to ignore every call after the first.
 */
package concurrent;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import utils.Executor;

public class FutureValue<T> implements Future<T> {
    public T mValue;
    public final CountDownLatch mLatch = new CountDownLatch(1);
    /**
     * When this is non-null at completion, each callback receives the value on Executor, and the
     * field is set to null afterwards.
     */
    public Collection<Callback<T>> mListeners;

    @Override
    public T get() {
        while (true) {
            try {
                // An interrupt is swallowed and the wait starts again, so get returns only after
                // complete has been called.
                mLatch.await();
                break;
            } catch (InterruptedException ignored) {

            }
        }

        return mValue;
    }

    /**
     * synchronized, so when two threads complete at once, only the first stores its value. The
     * value is written before countDown, so get sees it once the latch opens.
     */
    public synchronized void complete(T value) {
        if(!isDone()) {
            mValue = value;
            mLatch.countDown();

            if(mListeners != null) {
                Executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        for(Callback<T> callback : mListeners) {
                            callback.accept(value);
                        }

                        mListeners = null;
                    }
                });
            }
        }
    }

    public boolean isDone() {
        while (true) {
            try {
                // A zero timeout returns immediately: true if the latch is already at zero, false
                // otherwise.
                return mLatch.await(0, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {

            }
        }
    }
}
