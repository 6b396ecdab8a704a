package app.ui;

import app.model.ErrorMessageModel;

/**
 * The view side of the app's MVP screens: every view can be told that its presenter met an error.
 */
public interface BaseView {
    /**
     * Each view decides how to show the error model it is given.
     */
    void onError(ErrorMessageModel errorMessageModel);
}
