package com.afollestad.materialdialogs;

import android.view.Gravity;

/**
 * Stand-in for material-dialogs 0.9.x {@code GravityEnum} (library not served): alignment of a dialog text.
 */
public enum GravityEnum {
    START,
    CENTER,
    END;

    /** The {@link Gravity} value of this alignment. */
    public int getGravityInt() {
        switch (this) {
            case CENTER:
                return Gravity.CENTER_HORIZONTAL;
            case END:
                return Gravity.END;
            default:
                return Gravity.START;
        }
    }
}
