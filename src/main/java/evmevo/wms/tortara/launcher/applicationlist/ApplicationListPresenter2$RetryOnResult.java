package evmevo.wms.tortara.launcher.applicationlist;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import app.model.DesktopApplicationModel;

import app.model2.DownloadModel;

import kotlin.Unit;

/**
 * Callback for a process that has a download. It records the download and resumes at the stored
 * index, which is already the next one, so the same process is not checked again.
 */
public final class ApplicationListPresenter2$RetryOnResult extends Lambda implements Function1 {
    public final ArrayList<DownloadModel> downloads;
    public final ApplicationListPresenter2 presenter;
    public final Context context;
    public final int index;
    public final List<String> processes;
    public final DesktopApplicationModel model;

    public ApplicationListPresenter2$RetryOnResult(ArrayList<DownloadModel> downloads, ApplicationListPresenter2 presenter,
            Context context, int index, List<String> processes, DesktopApplicationModel model) {
        super(1);
        this.downloads = downloads;
        this.presenter = presenter;
        this.context = context;
        this.index = index;
        this.processes = processes;
        this.model = model;
    }

    /**
     * Adds to the shared list, so the final step sees every download gathered across the chain.
     */
    public final void addAndRetry(DownloadModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.downloads.add(it);
        ApplicationListPresenter2.launchAppAt(this.presenter, this.context, this.index, this.processes, this.downloads, this.model);
    }

    @Override
    public Object invoke(Object that) {
        this.addAndRetry((DownloadModel) that);
        return Unit.INSTANCE;
    }
}
