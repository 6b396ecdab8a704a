/*
 * Adds the negative and positive buttons to a MaterialDialog builder. Both buttons are tinted with
 * the same color resource and wired to a Function0 callback. The add methods forward to the apply
 * methods, which return the builder untouched when the text is null and otherwise set color, click
 * handler and text. The invoke methods are the click handlers: they null-check the callback,
 * dialog and action, then run the callback without using the dialog or action.
 */
package app.tutorial;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

import evmevo.wms.tortara.launcher.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.core.content.ContextCompat;

public final class TutorialDialogButtons {
    // Adds the button only when a text is given.
    public static final MaterialDialog.Builder applyNegativeButton(MaterialDialog.Builder builder, String negativeText, final Function0<Unit> negativeAction) {
        // A null text returns the builder as it came in, so the action is never attached and never
        // called.
        if (negativeText != null)
            return builder.negativeColor(ContextCompat.getColor(builder.getContext(), R.color.colorado_wheat_ale)).onNegative((dialog, action) -> invokeNegativeAction(negativeAction, dialog, action)).negativeText(negativeText);
        return builder;
    }

    /**
     * Called from the onNegative lambda with the captured callback; only the callback does any
     * work.
     */
    public static final void invokeNegativeAction(Function0 $negativeAction, MaterialDialog dialog, DialogAction action) {
        Intrinsics.checkNotNullParameter($negativeAction, "$negativeAction");
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(action, "<anonymous parameter 1>");
        $negativeAction.invoke();
    }

    // Adds the button only when a text is given.
    public static final MaterialDialog.Builder applyPositiveButton(MaterialDialog.Builder builder, String positiveText, final Function0<Unit> positiveAction) {
        if (positiveText != null)
            return builder.positiveColor(ContextCompat.getColor(builder.getContext(), R.color.colorado_wheat_ale)).onPositive((dialog, action) -> invokePositiveAction(positiveAction, dialog, action)).positiveText(positiveText);
        return builder;
    }

    /**
     * The positive counterpart of invokeNegativeAction: the dialog and action are only
     * null-checked, then the captured callback runs.
     */
    public static final void invokePositiveAction(Function0 $positveAction, MaterialDialog dialog, DialogAction action) {
        Intrinsics.checkNotNullParameter($positveAction, "$positveAction");
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(action, "<anonymous parameter 1>");
        $positveAction.invoke();
    }

    /**
     * Same result as applyNegativeButton. TutorialDialog calls this first and passes the returned
     * builder to addPositiveButton.
     */
    public static final MaterialDialog.Builder addNegativeButton(MaterialDialog.Builder builder, String negativeText, Function0<Unit> negativeAction) {
        return applyNegativeButton(builder, negativeText, negativeAction);
    }

    public static final MaterialDialog.Builder addPositiveButton(MaterialDialog.Builder builder, String positiveText, Function0<Unit> positiveAction) {
        return applyPositiveButton(builder, positiveText, positiveAction);
    }
}
