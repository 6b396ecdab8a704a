/*
 * Supplies, through its shared INSTANCE, a new empty ArrayList on each invoke; DownloadPresenter
 * hands it to LazyKt.lazy so the queue of downloaded entries awaiting install is created on first
 * access.
 */
package evmevo.wms.tortara.launcher.login.download;

import app.model2.DownloadApplicationInfoModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadedQueueInitializer extends Lambda<ArrayList<DownloadApplicationInfoModel>> implements Function0<ArrayList<DownloadApplicationInfoModel>> {
    public static final DownloadedQueueInitializer INSTANCE = new DownloadedQueueInitializer();

    public DownloadedQueueInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<DownloadApplicationInfoModel> invoke() {
        return new ArrayList();
    }
}
