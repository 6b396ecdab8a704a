package utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public final class Executor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Executor() {
    }

    /** Runs the task at once when called on the main thread, otherwise posts it there. */
    public static void execute(Runnable runnable) {
        // Running at once on the main thread keeps the task in step with its caller; posting would
        // run it later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
