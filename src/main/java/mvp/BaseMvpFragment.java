package mvp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import app.base.BaseApplication;
import app.dialog.ErrorDialogListener;
import app.model.ErrorMessageModel;
import app.ui.BaseView;
import app.ui.ErrorHandler;
import app.ui.ErrorMessageProvider;

/**
 * Base of the login steps' fragments (MVP): binds the fragment's view contract to its presenter
 * when the fragment is created, lets the subclass style itself from the application, and shows the
 * presenter's errors in the app's error dialog.
 */
public abstract class BaseMvpFragment<V extends BaseView> extends Fragment implements BaseView, ErrorMessageProvider {

    /**
     * The fragment's view contract, passed to the presenter in onCreate.
     */
    public abstract V provideView();

    public abstract ErrorHandler<V> providePresenter();

    public abstract void applyStyle(BaseApplication applicationContext);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styled in onCreate, before onCreateView inflates anything, so the style reaches the
        // inflated views.
        applyStyle(BaseApplication.Companion.getInstance(requireContext()));
        // Bound in onCreate, before the fragment's widgets exist, so the presenter must not touch
        // the view until those widgets are built.
        providePresenter().setView(provideView());
    }

    /**
     * The presenter's errors come here (ErrorHandler.showError) and are shown in the error dialog.
     */
    @Override
    public void onError(ErrorMessageModel errorMessageModel) {
        // No listener is passed, so the dialog offers no try again.
        showErrorMessage(errorMessageModel, null);
    }

    /**
     * Shows the error dialog for the model; with a listener it offers try again and cancel.
     */
    public final MaterialDialog showErrorMessage(ErrorMessageModel errorMessageModel, ErrorDialogListener listener) {
        // requireContext() throws when the fragment is not attached.
        return ErrorMessageProvider.DefaultImpls.showErrorDialog(this, requireContext(), errorMessageModel, listener);
    }

    /**
     * Java does not inherit a Kotlin interface's default bodies. These methods forward to
     * ErrorMessageProvider.DefaultImpls.
     */
    @Override
    public String getErrorMessage(android.content.Context context, ErrorMessageModel errorMessageModel) {
        return ErrorMessageProvider.DefaultImpls.getErrorMessage(this, context, errorMessageModel);
    }

    @Override
    public String getErrorMessageWithDefault(android.content.Context context, ErrorMessageModel errorMessageModel, int defaultResId) {
        return ErrorMessageProvider.DefaultImpls.getErrorMessageWithDefault(this, context, errorMessageModel, defaultResId);
    }

    @Override
    public MaterialDialog showErrorDialog(android.content.Context context, ErrorMessageModel errorMessageModel, ErrorDialogListener clickListener) {
        return ErrorMessageProvider.DefaultImpls.showErrorDialog(this, context, errorMessageModel, clickListener);
    }
}
