/*
 * Declares a Koin module of ten root-scope factory bindings for sync, presenters, repositories,
 * services and view models. The static initializer passes ViewModelModuleDefinition to Koin's
 * module builder, which calls defineModule on the new Module. defineModule wraps each nested
 * factory lambda in a BeanDefinition of kind Factory and a FactoryInstanceFactory, then stores it
 * under the type's index key. Because these are factories, each lookup runs the lambda again and
 * returns a new object. That object pulls its dependencies from the requesting scope, including
 * the ApiEndpoint singleton from CoreModules and the ConfigStore singleton from SessionModules.
 */
package app.di;

import app.appcenter.AppCenterRepository;
import app.config.ConfigService;
import app.config.ConfigServiceImpl;
import app.config.ConfigStore;
import app.device.ConfigRepository;
import app.device.DeviceInfoProvider;
import app.device.DeviceInfoProviderImpl;
import app.download.AppDownloader;
import app.login.LoginViewModel;
import app.order.OrderRepository;
import app.order.OrderRepositoryImpl;
import app.passwordreset.ResetPasswordViewModel;
import app.sync.ApplicationSync;
import app.sync.ApplicationSyncImpl;
import app.ui.ApiEndpoint;
import app.ui.SessionManager;
import app.model2.AppViewModel;
import app.model2.ApplicationsViewModel;
import org.koin.core.instance.FactoryInstanceFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.koin.core.module.Module;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import evmevo.wms.tortara.launcher.applicationlist.ApplicationListPresenter;
import evmevo.wms.tortara.launcher.applicationlist.ApplicationListPresenterImpl;
import evmevo.wms.tortara.launcher.login.download.DownloadPresenter;
import evmevo.wms.tortara.launcher.login.download.DownloadStepPresenter;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import kotlin.Pair;
import kotlin.Unit;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

public final class ViewModelModules {
    /**
     * Shared Module holding the ten mappings; its contents are fixed once the static initializer
     * has run.
     */
    public static final Module viewModelModule;

    static {
        // The module body is a singleton function object. It registers ten factory beans in a
        // fixed order.
        // Built once in the static initializer. getViewModelModule always returns this same
        // instance.
        viewModelModule = org.koin.dsl.ModuleKt.module(false, ViewModelModuleDefinition.instance);
    }

    public static final Module getViewModelModule() {
        return viewModelModule;
    }
        public static final class ViewModelModuleDefinition extends Lambda implements Function1 {

        public static final ViewModelModuleDefinition instance = new ViewModelModuleDefinition();

        public ViewModelModuleDefinition() {
            super(1);
        }

        /**
         * Each of the ten blocks repeats four steps for one interface: build a definition with no
         * qualifier and no secondary types, compute the index key, wrap the definition in a
         * FactoryInstanceFactory, and save the mapping. Keys here depend only on the primary type,
         * so binding the same type twice in this module makes saveMapping, with override off,
         * throw.
         */
        public final void defineModule(Module $this$module) {
            Intrinsics.checkNotNullParameter($this$module, "$this$module");
            ApplicationSyncFactory syncFactory = ApplicationSyncFactory.instance;
            final ScopeRegistry.Companion registry = ScopeRegistry.Companion;
            // One Kind value is reused for every definition below, so all ten beans, the view
            // models included, are plain factories; changing it here changes them all.
            Kind kind = Kind.Factory;
            // ApplicationSync is the lookup type, and ApplicationSyncImpl is chosen inside the
            // factory lambda, so callers see only the interface.
            final BeanDefinition definition = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ApplicationSync.class), null, syncFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key = org.koin.core.definition.BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, registry.getRootScopeQualifier());
            // Unlike the singletons in CoreModules and SessionModules, a FactoryInstanceFactory
            // keeps no instance, so two lookups never share an object.
            FactoryInstanceFactory instanceFactory = new FactoryInstanceFactory<>(definition);
            // register the factory under its index key
            $this$module.saveMapping(key, instanceFactory, false);
            new Pair<>($this$module, instanceFactory);
            // No eager-instance check is made for any of these beans; factory instances are only
            // created on demand.
            ApplicationListFactory listFactory = ApplicationListFactory.instance;
            final BeanDefinition definition2 = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ApplicationListPresenter.class), null, listFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key2 = org.koin.core.definition.BeanDefinitionKt.indexKey(definition2.getPrimaryType(), null, registry.getRootScopeQualifier());
            FactoryInstanceFactory instanceFactory2 = new FactoryInstanceFactory<>(definition2);
            $this$module.saveMapping(key2, instanceFactory2, false);
            new Pair<>($this$module, instanceFactory2);
            OrderFactory orderFactory = OrderFactory.instance;
            final BeanDefinition definition3 = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(OrderRepository.class), null, orderFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key3 = org.koin.core.definition.BeanDefinitionKt.indexKey(definition3.getPrimaryType(), null, registry.getRootScopeQualifier());
            FactoryInstanceFactory instanceFactory3 = new FactoryInstanceFactory<>(definition3);
            $this$module.saveMapping(key3, instanceFactory3, false);
            new Pair<>($this$module, instanceFactory3);
            // Bound as DownloadStepPresenter while the lambda builds DownloadPresenter, so
            // requests must use the step-presenter type.
            DownloadFactory downloadFactory = DownloadFactory.instance;
            final BeanDefinition definition4 = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DownloadStepPresenter.class), null, downloadFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key4 = org.koin.core.definition.BeanDefinitionKt.indexKey(definition4.getPrimaryType(), null, registry.getRootScopeQualifier());
            FactoryInstanceFactory instanceFactory4 = new FactoryInstanceFactory<>(definition4);
            $this$module.saveMapping(key4, instanceFactory4, false);
            new Pair<>($this$module, instanceFactory4);
            // Resolving ConfigService reaches ConfigStore, which SessionModules binds, so that
            // module must also be loaded for this factory to succeed.
            ConfigFactory configFactory = ConfigFactory.instance;
            final BeanDefinition definition5 = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ConfigService.class), null, configFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key5 = org.koin.core.definition.BeanDefinitionKt.indexKey(definition5.getPrimaryType(), null, registry.getRootScopeQualifier());
            FactoryInstanceFactory instanceFactory5 = new FactoryInstanceFactory<>(definition5);
            $this$module.saveMapping(key5, instanceFactory5, false);
            new Pair<>($this$module, instanceFactory5);
            DeviceInfoFactory infoFactory = DeviceInfoFactory.instance;
            final BeanDefinition definition6 = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null, infoFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key6 = org.koin.core.definition.BeanDefinitionKt.indexKey(definition6.getPrimaryType(), null, registry.getRootScopeQualifier());
            FactoryInstanceFactory instanceFactory6 = new FactoryInstanceFactory<>(definition6);
            $this$module.saveMapping(key6, instanceFactory6, false);
            new Pair<>($this$module, instanceFactory6);
            LoginViewModelFactory viewModelFactory = LoginViewModelFactory.instance;
            final BeanDefinition definition7 = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, viewModelFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key7 = org.koin.core.definition.BeanDefinitionKt.indexKey(definition7.getPrimaryType(), null, registry.getRootScopeQualifier());
            FactoryInstanceFactory instanceFactory7 = new FactoryInstanceFactory<>(definition7);
            $this$module.saveMapping(key7, instanceFactory7, false);
            new Pair<>($this$module, instanceFactory7);
            // ApplicationsViewModel and AppViewModel, registered next, take no dependencies, so
            // their lookups cannot fail on a missing binding.
            ApplicationsViewModelFactory applicationsViewModelFactory = ApplicationsViewModelFactory.instance;
            final BeanDefinition definition8 = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ApplicationsViewModel.class), null, applicationsViewModelFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key8 = org.koin.core.definition.BeanDefinitionKt.indexKey(definition8.getPrimaryType(), null, registry.getRootScopeQualifier());
            FactoryInstanceFactory instanceFactory8 = new FactoryInstanceFactory<>(definition8);
            $this$module.saveMapping(key8, instanceFactory8, false);
            new Pair<>($this$module, instanceFactory8);
            AppViewModelFactory appViewModelFactory = AppViewModelFactory.instance;
            final BeanDefinition definition9 = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AppViewModel.class), null, appViewModelFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key9 = org.koin.core.definition.BeanDefinitionKt.indexKey(definition9.getPrimaryType(), null, registry.getRootScopeQualifier());
            FactoryInstanceFactory instanceFactory9 = new FactoryInstanceFactory<>(definition9);
            $this$module.saveMapping(key9, instanceFactory9, false);
            new Pair<>($this$module, instanceFactory9);
            ResetPasswordViewModelFactory resetPasswordViewModelFactory = ResetPasswordViewModelFactory.instance;
            // Last binding; its key differs from the nine above only because
            // ResetPasswordViewModel is a different class.
            final BeanDefinition definition10 = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), null, resetPasswordViewModelFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key10 = org.koin.core.definition.BeanDefinitionKt.indexKey(definition10.getPrimaryType(), null, registry.getRootScopeQualifier());
            FactoryInstanceFactory instanceFactory10 = new FactoryInstanceFactory<>(definition10);
            $this$module.saveMapping(key10, instanceFactory10, false);
            new Pair<>($this$module, instanceFactory10);
        }

        @Override
        public Object invoke(Object o) {
            // Throws ClassCastException if called with anything but a Module; returning Unit meets
            // the Kotlin function contract.
            defineModule((Module) o);
            return Unit.INSTANCE;
        }

                /**
                 * Each nested factory class below keeps one shared, stateless instance, so the
                 * same lambda object serves every lookup of its type.
                 */
                public static final class ApplicationSyncFactory extends Lambda<ApplicationSync> implements Function2<Scope, ParametersHolder, ApplicationSync> {

                public static final ApplicationSyncFactory instance = new ApplicationSyncFactory();

                public ApplicationSyncFactory() {
                    super(2);
                }

                @Override
                public final ApplicationSync invoke(Scope $this$factory, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Resolves LoginRepository, SessionManager and ConfigRepository in that order
                    // from the requesting scope on each call. If any lookup throws, no
                    // ApplicationSyncImpl is built. Because the bean is a factory, each call wraps
                    // whatever those bindings return in a fresh ApplicationSyncImpl.
                    return new ApplicationSyncImpl((LoginRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null), (SessionManager) $this$factory.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (ConfigRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null));
                }
            }
                public static final class ApplicationListFactory extends Lambda<ApplicationListPresenter> implements Function2<Scope, ParametersHolder, ApplicationListPresenter> {

                public static final ApplicationListFactory instance = new ApplicationListFactory();

                public ApplicationListFactory() {
                    super(2);
                }

                @Override
                public final ApplicationListPresenter invoke(Scope $this$factory, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // ApiEndpoint comes from CoreModules and is the same cached singleton for
                    // every presenter built, while whether the other three are shared depends on
                    // how their own modules bind them.
                    return new ApplicationListPresenterImpl((LoginRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null), (SessionManager) $this$factory.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (ApiEndpoint) $this$factory.get(Reflection.getOrCreateKotlinClass(ApiEndpoint.class), null, null), (AppCenterRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(AppCenterRepository.class), null, null));
                }
            }
                public static final class OrderFactory extends Lambda<OrderRepository> implements Function2<Scope, ParametersHolder, OrderRepository> {

                public static final OrderFactory instance = new OrderFactory();

                public OrderFactory() {
                    super(2);
                }

                @Override
                public final OrderRepository invoke(Scope $this$factory, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The five gets run left to right before the constructor is called, and each
                    // one looks up the class it is cast to, so the lookup type and the parameter
                    // type always match.
                    return new OrderRepositoryImpl((LoginRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null), (ApiEndpoint) $this$factory.get(Reflection.getOrCreateKotlinClass(ApiEndpoint.class), null, null), (AppCenterRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(AppCenterRepository.class), null, null), (ConfigRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null), (SessionManager) $this$factory.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
                }
            }
                public static final class DownloadFactory extends Lambda<DownloadStepPresenter> implements Function2<Scope, ParametersHolder, DownloadStepPresenter> {

                public static final DownloadFactory instance = new DownloadFactory();

                public DownloadFactory() {
                    super(2);
                }

                @Override
                public final DownloadStepPresenter invoke(Scope $this$factory, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // AppDownloader is resolved only here; it needs a binding in a loaded module,
                    // or this lookup throws whenever a DownloadStepPresenter is requested.
                    return new DownloadPresenter((LoginRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null), (AppDownloader) $this$factory.get(Reflection.getOrCreateKotlinClass(AppDownloader.class), null, null), (SessionManager) $this$factory.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
                }
            }
                public static final class ConfigFactory extends Lambda<ConfigService> implements Function2<Scope, ParametersHolder, ConfigService> {

                public static final ConfigFactory instance = new ConfigFactory();

                public ConfigFactory() {
                    super(2);
                }

                @Override
                public final ConfigService invoke(Scope $this$factory, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Draws on both singleton sources, ApiEndpoint from CoreModules and
                    // ConfigStore from SessionModules, so every ConfigServiceImpl built shares
                    // those two objects while being a new instance itself.
                    return new ConfigServiceImpl((LoginRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null), (ApiEndpoint) $this$factory.get(Reflection.getOrCreateKotlinClass(ApiEndpoint.class), null, null), (ConfigStore) $this$factory.get(Reflection.getOrCreateKotlinClass(ConfigStore.class), null, null));
                }
            }
                public static final class DeviceInfoFactory extends Lambda<DeviceInfoProvider> implements Function2<Scope, ParametersHolder, DeviceInfoProvider> {

                public static final DeviceInfoFactory instance = new DeviceInfoFactory();

                public DeviceInfoFactory() {
                    super(2);
                }

                @Override
                public final DeviceInfoProvider invoke(Scope $this$factory, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Only ConfigRepository is needed, fetched with no qualifier and no
                    // parameters.
                    return new DeviceInfoProviderImpl((ConfigRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null));
                }
            }
                public static final class LoginViewModelFactory extends Lambda<LoginViewModel> implements Function2<Scope, ParametersHolder, LoginViewModel> {

                public static final LoginViewModelFactory instance = new LoginViewModelFactory();

                public LoginViewModelFactory() {
                    super(2);
                }

                @Override
                public final LoginViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The ParametersHolder is checked but not used, so parameters passed with the
                    // lookup never reach the view model.
                    return new LoginViewModel((LoginRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null));
                }
            }
                public static final class ApplicationsViewModelFactory extends Lambda<ApplicationsViewModel> implements Function2<Scope, ParametersHolder, ApplicationsViewModel> {

                public static final ApplicationsViewModelFactory instance = new ApplicationsViewModelFactory();

                public ApplicationsViewModelFactory() {
                    super(2);
                }

                @Override
                public final ApplicationsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Built with no dependencies, as a new object on each request.
                    return new ApplicationsViewModel();
                }
            }
                public static final class AppViewModelFactory extends Lambda<AppViewModel> implements Function2<Scope, ParametersHolder, AppViewModel> {

                public static final AppViewModelFactory instance = new AppViewModelFactory();

                public AppViewModelFactory() {
                    super(2);
                }

                @Override
                public final AppViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(it, "it");
                    return new AppViewModel();
                }
            }
                public static final class ResetPasswordViewModelFactory extends Lambda<ResetPasswordViewModel> implements Function2<Scope, ParametersHolder, ResetPasswordViewModel> {

                public static final ResetPasswordViewModelFactory instance = new ResetPasswordViewModelFactory();

                public ResetPasswordViewModelFactory() {
                    super(2);
                }

                @Override
                public final ResetPasswordViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Like LoginViewModel, this resolves only LoginRepository; if that binding is
                    // a singleton, both view models share one repository.
                    return new ResetPasswordViewModel((LoginRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null));
                }
            }
        }
    }
