/*
 * Supplies, through its shared INSTANCE, a new empty ArrayList on each invoke; DownloadPresenter
 * hands it to LazyKt.lazy so its queue of apps to uninstall is created on first access.
 */
package evmevo.wms.tortara.launcher.login.download;

import app.model2.ApplicationInfoModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UninstallQueueInitializer extends Lambda<ArrayList<ApplicationInfoModel>> implements Function0<ArrayList<ApplicationInfoModel>> {
    public static final UninstallQueueInitializer INSTANCE = new UninstallQueueInitializer();

    public UninstallQueueInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<ApplicationInfoModel> invoke() {
        return new ArrayList();
    }
}
