/*
 * Groups four static final int constants under one class, with no methods or state.
 */
package app.ids;

public final class ResourceIdsTwo {
    public static final int firstId = 2131492900;
    public static final int secondId = 2131492919;
    public static final int thirdId = 2131492921;
    public static final int fourthId = 2131492923;
}
