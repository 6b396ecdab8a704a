package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs 0.9.x {@code Theme} (library not served): light or dark dialog.
 */
public enum Theme {
    LIGHT,
    DARK
}
