/*
 * Stores non-null references in one power-of-two array using linear probing. Each element sits at
 * its mixed hash masked to the table size, or at the next free slot after that, wrapping around.
 * add and remove both walk that run until they meet the element or an empty slot, so a run must
 * never contain a gap; remove keeps this true by shifting later entries back. The array doubles
 * once size reaches threshold.
 */
package rx.internal;

/**
 * An open hashed set implementation optimized for reference types.
 *
 * @param <T> the element type
 */
public final class OpenHashSet<T> {
    public T[] keys;
    public int mask;
    public final float loadFactor;

    public int size;

    public int threshold;

    public OpenHashSet() {
        this(16, 0.75f);
    }

    public OpenHashSet(int capacity, float loadFactor) {
        this.loadFactor = loadFactor;
        // Rounding up to a power of two lets the mask c - 1 stand in for a modulo. For example, 10
        // becomes 16, giving mask 15 and, at 0.75, threshold 12.
        int c = PowerOfTwo.nextPowerOfTwo(capacity);
        this.mask = c - 1;
        this.threshold = (int) (loadFactor * c);
        @SuppressWarnings("unchecked")
        T[] k = (T[]) new Object[c];
        this.keys = k;
    }

    public boolean add(T value) {
        T[] a = keys;
        int m = mask;

        // A null value fails here on hashCode. Equal values start at the same slot, which is how a
        // duplicate is found before an empty slot ends the search.
        int pos = hash(value.hashCode()) & m;
        T curr = a[pos];
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }

            for (; ; ) {
                pos = (pos + 1) & m;
                curr = a[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(value)) {
                    return false;
                }
            }
        }
        a[pos] = value;
        // With the defaults, the twelfth insertion reaches threshold 12 and doubles the table to
        // 32 slots with threshold 24.
        if (++size >= threshold) {
            rehash();
        }
        return true;
    }

    public void rehash() {
        T[] a = keys;
        int i = a.length;
        int newCap = i << 1;
        int m = newCap - 1;

        @SuppressWarnings("unchecked")
        T[] b = (T[]) new Object[newCap];

        // Each of the size entries is found by scanning the old array downward past empty slots,
        // then placed by probing in the new table. No equality checks are needed because the
        // entries are already distinct.
        for (int j = size; j-- != 0; ) {
            while (a[--i] == null) ;
            int pos = hash(a[i].hashCode()) & m;
            if (b[pos] != null) {
                for (; ; ) {
                    pos = (pos + 1) & m;
                    if (b[pos] == null) {
                        break;
                    }
                }
            }
            b[pos] = a[i];
        }

        this.mask = m;
        this.threshold = (int) (newCap * loadFactor);
        this.keys = b;
    }

    public static int hash(int x) {
        int h = x * 0x9e3779b9;
        return h ^ (h >>> 16);
    }

    public boolean remove(T value) {
        T[] a = keys;
        int m = mask;

        int pos = hash(value.hashCode()) & m;
        T curr = a[pos];
        if (curr == null) {
            return false;
        }
        if (curr.equals(value)) {
            return shiftKeys(pos, a, m);
        }
        for (; ; ) {
            pos = (pos + 1) & m;
            curr = a[pos];
            if (curr == null) {
                return false;
            } else if (curr.equals(value)) {
                return shiftKeys(pos, a, m);
            }
        }
    }

    public boolean shiftKeys(int pos, T[] a, int m) {
        size--;
        for (; ; ) {

            int last = pos;
            pos = (pos + 1) & m;
            for (; ; ) {
                T curr = a[pos];
                if (curr == null) {
                    a[last] = null;
                    return true;
                }
                int slot = hash(curr.hashCode()) & m;

                // An entry may move back into last only if its home slot is not cyclically after
                // last and up to pos. With mask 7, last 3 and pos 5, an entry whose home slot is 2
                // moves, but one whose home slot is 4 stays, since it would otherwise sit before
                // its start. The second form of the test covers runs that wrap past the array's
                // end.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    a[last] = curr;
                    break;
                }
                pos = (pos + 1) & m;
            }
        }
    }

    /**
     * Returns the backing array itself, with nulls in empty slots and length equal to the
     * capacity.
     */
    public Object[] getKeys() {
        return keys;
    }
}
