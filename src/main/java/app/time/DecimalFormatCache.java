/*
 * Keeps four per-thread DecimalFormat slots, each a ThreadLocal created in the static block. A
 * slot reads null on a thread until something sets it there. The debug flag is a constant false.
 */
package app.time;

import java.text.DecimalFormat;

/**
 * Per-thread DecimalFormat slots.
 */
public final class DecimalFormatCache {
    public static final boolean debugEnabled = false;

    public static final ThreadLocal<DecimalFormat>[] formatters = new ThreadLocal[4];

    static {
        for (int index = 0; index < formatters.length; index++) {
            formatters[index] = new ThreadLocal<>();
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
