/*
 * Supplies the main-thread RxJava scheduler, a non-async HandlerScheduler on the main looper,
 * routed through the RxAndroid plugin hooks.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

public final class Schedulers {
    @NotNull
    public static final Scheduler mainScheduler;

    public static Scheduler getMainScheduler() {
        // The hook is applied on every call, so a replacement installed later still takes effect.
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    static {
        // An installed init hook can replace the default here, and the holder class keeps the
        // default unbuilt until the callable runs.
        mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
            @Override
            public Scheduler call() {
                return MainSchedulerHolder.instance;
            }
        });
    }

    public static final class MainSchedulerHolder {
        public static final Scheduler instance;

        static {
            instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
        }
    }
}
