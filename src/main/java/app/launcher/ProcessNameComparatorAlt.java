package app.launcher;

import java.util.Comparator;

import app.model.DesktopApplicationModel;

import app.compare.a_2;

/**
 * Same display-name ordering as ProcessNameComparator, used for the missing-application list.
 */
public final class ProcessNameComparatorAlt<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return a_2.a(((DesktopApplicationModel) first).getApplicationItem().getDisplayName(), ((DesktopApplicationModel) second).getApplicationItem().getDisplayName());
    }
}
