/*
 * Supplies, through its shared INSTANCE, a new empty ArrayList each time it is invoked;
 * DownloadPresenter passes it to LazyKt.lazy so its to-download queue is created on first access.
 */
package evmevo.wms.tortara.launcher.login.download;

import app.model2.DownloadApplicationInfoModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadQueueInitializer extends Lambda<ArrayList<DownloadApplicationInfoModel>> implements Function0<ArrayList<DownloadApplicationInfoModel>> {
    public static final DownloadQueueInitializer INSTANCE = new DownloadQueueInitializer();

    public DownloadQueueInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<DownloadApplicationInfoModel> invoke() {
        return new ArrayList();
    }
}
