package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs 0.9.x {@code DialogAction} (library not served): the button of a dialog.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
