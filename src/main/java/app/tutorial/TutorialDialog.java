/*
 * Walks the user through three tutorial pages, each a non-cancelable Material dialog whose texts
 * come from string resources. start() opens page one. Page one's positive button shows page two,
 * whose only button shows page three, whose only button calls onTutorialRead. Each forward step is
 * a small Function0 object that holds this TutorialDialog and calls its next show method, so the
 * pages always run in this fixed order. Page one's negative button gets whatever onTutorialSkipped
 * holds when page one is built, so that field must be set before start() to take effect.
 */
package app.tutorial;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.GravityEnum;

import kotlin.jvm.functions.Function0;

import androidx.core.content.ContextCompat;

import evmevo.wms.tortara.launcher.R;

public final class TutorialDialog {
    /**
     * This context supplies every title, message, button text and message color, and it is handed
     * to each dialog builder.
     */
    public final Context context;
    /**
     * Invoked only by the last page's button, through OnTutorialReadAction.
     */
    public final Function0<Unit> onTutorialRead;
    /** Page one's negative button: the tutorial is left unread (nothing unless the caller sets it). */
    public Function0<Unit> onTutorialSkipped = NoOpNegativeAction.INSTANCE;

    /**
     * Both arguments must be non-null, or the checks throw before any field is set.
     */
    public TutorialDialog(Context context, Function0<Unit> onTutorialReaded) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onTutorialReaded, "onTutorialReaded");
        this.context = context;
        this.onTutorialRead = onTutorialReaded;
    }

    // A null button text leaves that button out of the dialog.
    public final void showDialog(String title, String message, String positiveText, String negativeText, final Function0<Unit> negativeAction, final Function0<Unit> positiveAction) {
        // The negative button is added before the positive one; each is skipped when its text is
        // null. cancelable(false) is passed before the message and color are set, and the dialog is built
        // and shown at once.
        TutorialDialogButtons.addPositiveButton(TutorialDialogButtons.addNegativeButton(new MaterialDialog.Builder(this.context).title(title).titleGravity(GravityEnum.CENTER), negativeText, negativeAction), positiveText, positiveAction).cancelable(false).content(message).contentColor(ContextCompat.getColor(this.context, R.color.tutorial_message_color)).build().show();
    }

    /**
     * Each call shows page one as a new dialog.
     */
    public final void start() {
        showPageOne();
    }

    public final void showPageOne() {
        String title = this.context.getString(R.string.tutorial_title_page_one);
        String message = this.context.getString(R.string.tutorial_message_page_one);
        String negativeText = this.context.getString(R.string.tutorial_negative_button_page_one);
        String positiveText = this.context.getString(R.string.tutorial_positive_button_page_one);
        // Only the title and message are checked; the button texts go to showDialog unchecked,
        // where a null text drops its button.
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.tutorial_title_page_one)");
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.tutorial_message_page_one)");
        // Page one is the only page with two buttons; its negative action runs onTutorialSkipped, so
        // that choice ends the tutorial without calling onTutorialRead.
        showDialog(title, message, positiveText, negativeText, this.onTutorialSkipped, new ShowPageTwoAction(this));
    }

    /**
     * Page one's positive action: it opens page two on the TutorialDialog it holds.
     */
    static final class ShowPageTwoAction extends Lambda<Unit> implements Function0<Unit> {
        final TutorialDialog dialog;

        ShowPageTwoAction(TutorialDialog dialog) {
            super(0);
            this.dialog = dialog;
        }

        public final void invokeAction() {
            this.dialog.showPageTwo();
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }
    }

    /**
     * This page has one button: the negative text is null, so the no-op negative action passed
     * alongside is never attached.
     */
    public final void showPageTwo() {
        String title = this.context.getString(R.string.tutorial_title_page_two);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri….tutorial_title_page_two)");
        String message = this.context.getString(R.string.tutorial_message_page_two);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…utorial_message_page_two)");
        showDialog(title, message, this.context.getString(R.string.tutorial_positive_button_page_two), null, NoOpNegativeAction.INSTANCE, new ShowPageThreeAction(this));
    }

    /**
     * Page two's button action, which opens page three.
     */
    static final class ShowPageThreeAction extends Lambda<Unit> implements Function0<Unit> {
        final TutorialDialog dialog;

        ShowPageThreeAction(TutorialDialog dialog) {
            super(0);
            this.dialog = dialog;
        }

        public final void invokeAction() {
            this.dialog.showPageThree();
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }
    }

    /**
     * The last page; like page two it has only a positive button, and pressing it ends the
     * tutorial through onTutorialRead.
     */
    public final void showPageThree() {
        String title = this.context.getString(R.string.tutorial_title_page_tree);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…tutorial_title_page_tree)");
        String message = this.context.getString(R.string.tutorial_message_page_tree);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…torial_message_page_tree)");
        showDialog(title, message, this.context.getString(R.string.tutorial_positive_button_page_tree), null, NoOpNegativeAction.INSTANCE, new OnTutorialReadAction(this));
    }

    /**
     * The final button action: it forwards to the caller's onTutorialRead, the only place that
     * callback runs.
     */
    static final class OnTutorialReadAction extends Lambda<Unit> implements Function0<Unit> {
        final TutorialDialog dialog;

        OnTutorialReadAction(TutorialDialog dialog) {
            super(0);
            this.dialog = dialog;
        }

        public final void invokeAction() {
            this.dialog.onTutorialRead.invoke();
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }
    }
}
