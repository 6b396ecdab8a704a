/*
 * Orders comparables by their natural order. Its reversed() returns the shared descending
 * singleton, so reversing gives an existing instance and creates no new comparator.
 */
package app.compare;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class AscendingComparator implements Comparator<Comparable<Object>> {
    public static final AscendingComparator INSTANCE = new AscendingComparator();

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Both null checks run first, so a null argument throws before compareTo is reached;
        // compare(1, 2) is negative, which puts 1 first.
        return a.compareTo(b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return DescendingComparator.INSTANCE;
    }
}
