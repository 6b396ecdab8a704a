/*
 * Holds two fixed integer resource ids, one named for an icon and one for text.
 */
package app.push;

public final class ResourceIds {

    public static final int iconResId = 2131165341;
    public static final int textResId = 2131165353;
}
