/*
 * A ViewModel holding a list of DesktopApplicationModel. Because androidx keeps a ViewModel across
 * configuration changes, the list survives activity recreation.
 */
package app.model2;

import androidx.lifecycle.ViewModel;

import app.model.DesktopApplicationModel;

import java.util.List;

public final class ApplicationsViewModel extends ViewModel {
    public List<DesktopApplicationModel> apps;

    public final List<DesktopApplicationModel> getApps() {
        return this.apps;
    }

    public final void setApps(List<DesktopApplicationModel> list) {
        this.apps = list;
    }
}
