/*
 * Orders comparables in reverse natural order by swapping the operands. Its reversed() returns the
 * ascending singleton, so reversing twice gives back this same instance.
 */
package app.compare;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class DescendingComparator implements Comparator<Comparable<Object>> {
    public static final DescendingComparator INSTANCE = new DescendingComparator();

    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // The operands are swapped: compare(1, 2) calls 2.compareTo(1), which is positive, so 2
        // sorts before 1.
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return AscendingComparator.INSTANCE;
    }
}
