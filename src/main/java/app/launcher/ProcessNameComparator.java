/*
 * Orders DesktopApplicationModel items by their application item's title via compareValues, which
 * puts a null title before any non-null one.
 */
package app.launcher;

import java.util.Comparator;

import app.model.DesktopApplicationModel;

import kotlin.comparisons.ComparisonsKt;

public final class ProcessNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((DesktopApplicationModel) first).getApplicationItem().getTitle(), ((DesktopApplicationModel) second).getApplicationItem().getTitle());
    }
}
