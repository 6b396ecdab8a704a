package evmevo.wms.tortara.launcher.applicationlist;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.ApplicationItem;

/**
 * Keeps only items that are not disabled; this is the filter used when loadAppList builds the
 * list. The argument must be non-null.
 */
public final class ApplicationListPresenter2$DisabledAppFilterB extends Lambda<Boolean> implements Function1<ApplicationItem, Boolean> {
    public static final ApplicationListPresenter2$DisabledAppFilterB INSTANCE = new ApplicationListPresenter2$DisabledAppFilterB();

    public ApplicationListPresenter2$DisabledAppFilterB() {
        super(1);
    }

    @Override
    public final Boolean invoke(ApplicationItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.isDisabled();
    }
}
