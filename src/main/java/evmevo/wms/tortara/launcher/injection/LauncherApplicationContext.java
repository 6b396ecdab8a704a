/*
 * Sets up the launcher Application's dependency graph. init starts a Koin context whose Android
 * logger is silenced and whose Context is this Application. It loads six modules covering app,
 * core, repository, service, session and view-model definitions. onCreate turns debug logging off
 * once the base setup has run, and onTerminate stops the context so the graph can be started
 * again.
 */
package evmevo.wms.tortara.launcher.injection;

import app.base.BaseApplication;
import app.di.CoreModules;
import app.di.KoinModules;
import di.RepositoryModules;
import di.ServiceModules;
import app.di.SessionModules;
import app.di.ViewModelModules;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.logger.Level;

public final class LauncherApplicationContext extends BaseApplication {

    // ===========================================================================
    // Override Methods
    // ===========================================================================

    @Override
    public void onCreate() {
        super.onCreate();

        this.setDebugLogging(false);
    }

    /**
     * Ends the Koin context that init started, so that a new start of the Application (as its host
     * may do for each test) begins with a fresh graph.
     */
    @Override
    public void onTerminate() {
        DefaultContextExtKt.stopKoin();
        super.onTerminate();
    }

    @Override
    public void init() {
        // Inicialização do Koin ===================================================
        DefaultContextExtKt.startKoin(koinApplication -> {
            // Level.NONE keeps Koin from writing its own log output.
            KoinExtKt.androidLogger(koinApplication, Level.NONE);
            // Definitions that need an Android Context get this Application.
            KoinExtKt.androidContext(koinApplication, this);
            koinApplication.modules(
                    KoinModules.getAppModule(),
                    CoreModules.getCoreModule(),
                    RepositoryModules.getRepositoryModule(),
                    ServiceModules.getServiceModule(),
                    SessionModules.getSessionModule(),
                    ViewModelModules.getViewModelModule()
                                   );
            // The Kotlin function type expects Unit back, so the lambda has to return it.
            return Unit.INSTANCE;
        });
    }

}
