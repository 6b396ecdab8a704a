/*
 * Base dialog that wires a presenter to its view and shows error dialogs. In onCreate it gets the
 * application object from the fragment's context, lets the subclass inject its dependencies into
 * it, and then gives the presenter this dialog's view contract. Error display goes through
 * showDefaultErrorMessage to createErrorMessage, which subclasses may override. That in turn uses
 * the ErrorMessageProvider default implementations, as do the two message lookups.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.base.BaseApplication;
import app.model.ErrorMessageModel;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.ErrorDialogListener;

public abstract class BaseDialogFragment<TView extends BaseView> extends DialogFragment implements ErrorMessageProvider {

    public abstract void injectComponent(BaseApplication component);

    public abstract ErrorHandler<TView> getMvpPresenter();

    public abstract TView getViewContract();

    /**
     * requireContext throws if the fragment is not attached, so call this only while attached. A
     * null listener is passed on unchanged.
     */
    public final MaterialDialog showDefaultErrorMessage(ErrorMessageModel errorMessageModel,
                                                     ErrorDialogListener listener) {
        Context context;

        Intrinsics.checkNotNullParameter(errorMessageModel, "errorMessageModel");

        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        return createErrorMessage(context, errorMessageModel, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Context packageContext;

        super.onCreate(savedInstanceState);

        // injectComponent runs before getMvpPresenter and getViewContract, so anything they return
        // that comes from injection is already set when setView is called.
        BaseApplication.Companion companion = BaseApplication.Companion;
        packageContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(packageContext, "requireContext()");
        BaseApplication component = companion.getInstance(packageContext);
        injectComponent(component);
        getMvpPresenter().setView(getViewContract());
    }

    /**
     * The default-argument entry point. Bit 2 of mask marks the listener as omitted and replaces
     * it with null. For example, mask 2 gives a null listener and mask 0 keeps the given one. A
     * non-null handler always throws.
     */
    public static MaterialDialog showDefaultErrorMessage$default(BaseDialogFragment baseDialogFragment,
                                                              ErrorMessageModel errorMessageModel,
                                                              ErrorDialogListener listener, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDefaultErrorMessage");
        }
        return baseDialogFragment.showDefaultErrorMessage(errorMessageModel, (mask & 2) != 0 ? null : listener);
    }

    /**
     * Overridable hook. The default builds the dialog through the provider's showErrorDialog.
     */
    public MaterialDialog createErrorMessage(Context context, ErrorMessageModel errorMessageModel,
                                          ErrorDialogListener listener) {
        return ErrorMessageProvider.DefaultImpls.showErrorDialog(this, context, errorMessageModel, listener);
    }

    @Override
    public String getErrorMessage(Context context, ErrorMessageModel errorMessageModel) {
        return ErrorMessageProvider.DefaultImpls.getErrorMessage(this, context, errorMessageModel);
    }

    @Override
    public String getErrorMessageWithDefault(Context context, ErrorMessageModel errorMessageModel, int defaultResId) {
        return ErrorMessageProvider.DefaultImpls.getErrorMessageWithDefault(this, context, errorMessageModel, defaultResId);
    }
}
