package app.model2;

import androidx.lifecycle.ViewModel;

/**
 * The app's view model, registered in the DI graph.
 */
public final class AppViewModel extends ViewModel {
    public AppViewModel() {
    }
}
