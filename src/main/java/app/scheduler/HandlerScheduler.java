/*
 * Adapts an Android Handler to the RxJava Scheduler API, so scheduled work runs on the handler's
 * thread after a delay. Each task is wrapped in a ScheduledRunnable that is both the posted
 * callback and the Disposable handed back, and disposing it removes it from the handler queue.
 * Workers tag their messages with themselves so dispose can drop all their pending work at once.
 * The async flag marks messages as asynchronous, which lets them pass sync barriers in the looper
 * queue.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(@NotNull Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    @SuppressLint({"NewApi"})
    public Disposable scheduleDirect(@NotNull Runnable run, long delay, @NotNull TimeUnit unit) {
        // Explicit checks make a null argument fail at once even though the parameters are
        // annotated.
        if (run == null) {
            throw new NullPointerException("run == null");
        } else if (unit == null) {
            throw new NullPointerException("unit == null");
        } else {
            // Gives any installed RxJava schedule hook the chance to wrap the task first.
            run = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            if (async) {
                message.setAsynchronous(true);
            }
            // The delay is converted to whole milliseconds, so 500 microseconds becomes 0 and the
            // task runs as soon as the queue allows.
            handler.sendMessageDelayed(message, unit.toMillis(delay));
            return scheduled;
        }
    }

    @Override
    @NotNull
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    public static final class HandlerWorker extends Worker {
        public final Handler handler;
        public final boolean async;
        /**
         * Written by dispose and read by whichever thread schedules, so volatile keeps each read
         * current.
         */
        public volatile boolean disposed;

        public HandlerWorker(@NotNull Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint({"NewApi"})
        public Disposable schedule(@NotNull Runnable run, long delay, @NotNull TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            } else if (unit == null) {
                throw new NullPointerException("unit == null");
            } else if (disposed) {
                return Disposables.empty();
            } else {
                run = RxJavaPlugins.onSchedule(run);
                ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
                Message message = Message.obtain(handler, scheduled);
                // Tagging the message with this worker lets dispose remove all of this worker's
                // pending tasks by token.
                message.obj = this;
                if (async) {
                    message.setAsynchronous(true);
                }
                handler.sendMessageDelayed(message, unit.toMillis(delay));
                // Checks again after posting: if dispose ran between the first check and the send,
                // the task just posted is removed and an empty Disposable is returned.
                if (disposed) {
                    handler.removeCallbacks(scheduled);
                    return Disposables.empty();
                } else {
                    return scheduled;
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;
        public volatile boolean disposed;

        public ScheduledRunnable(@NotNull Handler handler, @NotNull Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable e) {
                // Errors from the task go to the RxJava global error handler instead of escaping
                // into the Looper.
                RxJavaPlugins.onError(e);
            }

        }

        @Override
        public void dispose() {
            // Removes the callback only if it has not run yet; a task already running finishes.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
