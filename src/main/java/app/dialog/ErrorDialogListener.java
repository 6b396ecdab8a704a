package app.dialog;

/**
 * Receives the answer to an error dialog that offers "try again" (positive) and "cancel"
 * (negative).
 */
public interface ErrorDialogListener {
    void onPositiveClick();

    void onNegativeClick();
}
