/*
 * Groups three int constants as compile-time fields, with no behaviour.
 */
package app.ids;

public final class ResourceIdsOne {
    public static final int firstId = 2131034169;
    public static final int secondId = 2131034190;
    public static final int thirdId = 2131034386;
}
