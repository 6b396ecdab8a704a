/*
 * Compares two DesktopApplicationModel items by application item title with compareValues, null
 * titles first, the same ordering as ProcessNameComparator.
 */
package app.launcher;

import java.util.Comparator;

import app.model.DesktopApplicationModel;

import kotlin.comparisons.ComparisonsKt;

public final class ProcessNameComparatorAlt<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((DesktopApplicationModel) first).getApplicationItem().getTitle(), ((DesktopApplicationModel) second).getApplicationItem().getTitle());
    }
}
