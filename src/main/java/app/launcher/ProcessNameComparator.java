package app.launcher;

import java.util.Comparator;

import app.model.DesktopApplicationModel;

import app.compare.a_2;

/**
 * Orders applications by their item's display name.
 */
public final class ProcessNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return a_2.a(((DesktopApplicationModel) first).getApplicationItem().getDisplayName(), ((DesktopApplicationModel) second).getApplicationItem().getDisplayName());
    }
}
