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
import ba.FactoryInstanceFactory;
import d8.Function1;
import d8.Function2;
import da.Module;
import e8.Intrinsics;
import e8.Lambda;
import e8.Reflection;
import ea.ParametersHolder;
import ga.ScopeRegistry;
import ha.Scope;
import evmevo.wms.tortara.launcher.applicationlist.ApplicationListPresenter;
import evmevo.wms.tortara.launcher.applicationlist.ApplicationListPresenterImpl;
import evmevo.wms.tortara.launcher.login.download.DownloadPresenter;
import evmevo.wms.tortara.launcher.login.download.DownloadStepPresenter;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import s7.Pair;
import s7.Unit;
import z9.BeanDefinition;
import z9.Kind;

public final class ViewModelModules {
    public static final Module viewModelModule;

    static {
        // The module body is a singleton function object. It registers ten factory beans in a
        // fixed order.
        Function1<Module, Unit> function1 = ViewModelModuleDefinition.instance;
        // Built once in the static initializer. getViewModelModule always returns this same
        // instance.
        Module module = ja.b_2.b(false, function1, 1, null);
        viewModelModule = module;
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
         * Registers every bean here as Kind.Factory, so each lookup runs its factory again and
         * returns a new object. Unlike the other modules, nothing is added to the eager list here,
         * because there is no cached singleton to create up front.
         */
        public final void defineModule(Module $this$module) {
            Intrinsics.checkNotNullParameter($this$module, "$this$module");
            ApplicationSyncFactory syncFactory = ApplicationSyncFactory.instance;
            // One registry value is shared by all ten definitions and keys. All of them therefore
            // belong to the same scope.
            final ScopeRegistry.Companion registry = ScopeRegistry.Companion;
            // Changing this kind affects all ten definitions below, because each one reuses this
            // variable.
            Kind kind = Kind.Factory;
            final BeanDefinition definition = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(ApplicationSync.class), null, syncFactory, kind, t7.l_2.f());
            String key = z9.b_2.a(definition.getPrimaryType(), null, registry.a());
            // FactoryInstanceFactory matches Kind.Factory. Pairing a factory kind with
            // SingleInstanceFactory would cache the first instance instead.
            FactoryInstanceFactory instanceFactory = new FactoryInstanceFactory<>(definition);
            // register the factory under its index key
            Module.f($this$module, key, instanceFactory, false, 4, null);
            // The discarded pairs only mirror the registrations above. Removing them changes
            // nothing that this code shows.
            new Pair<>($this$module, instanceFactory);
            ApplicationListFactory listFactory = ApplicationListFactory.instance;
            // Bound to the ApplicationListPresenter interface. Callers get
            // ApplicationListPresenterImpl without naming it.
            final BeanDefinition definition2 = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(ApplicationListPresenter.class), null, listFactory, kind, t7.l_2.f());
            String key2 = z9.b_2.a(definition2.getPrimaryType(), null, registry.a());
            FactoryInstanceFactory instanceFactory2 = new FactoryInstanceFactory<>(definition2);
            Module.f($this$module, key2, instanceFactory2, false, 4, null);
            new Pair<>($this$module, instanceFactory2);
            OrderFactory orderFactory = OrderFactory.instance;
            // Bound to OrderRepository. The factory needs five beans, and all of them are resolved
            // each time, because this is a factory kind.
            final BeanDefinition definition3 = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(OrderRepository.class), null, orderFactory, kind, t7.l_2.f());
            String key3 = z9.b_2.a(definition3.getPrimaryType(), null, registry.a());
            FactoryInstanceFactory instanceFactory3 = new FactoryInstanceFactory<>(definition3);
            Module.f($this$module, key3, instanceFactory3, false, 4, null);
            new Pair<>($this$module, instanceFactory3);
            DownloadFactory downloadFactory = DownloadFactory.instance;
            // Bound to DownloadStepPresenter, while the factory builds a DownloadPresenter.
            final BeanDefinition definition4 = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(DownloadStepPresenter.class), null, downloadFactory, kind, t7.l_2.f());
            String key4 = z9.b_2.a(definition4.getPrimaryType(), null, registry.a());
            FactoryInstanceFactory instanceFactory4 = new FactoryInstanceFactory<>(definition4);
            Module.f($this$module, key4, instanceFactory4, false, 4, null);
            new Pair<>($this$module, instanceFactory4);
            ConfigFactory configFactory = ConfigFactory.instance;
            // ConfigService depends on the ConfigStore singleton registered in the session module.
            // That module must be loaded into the same scope for this lookup to resolve.
            final BeanDefinition definition5 = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(ConfigService.class), null, configFactory, kind, t7.l_2.f());
            String key5 = z9.b_2.a(definition5.getPrimaryType(), null, registry.a());
            FactoryInstanceFactory instanceFactory5 = new FactoryInstanceFactory<>(definition5);
            Module.f($this$module, key5, instanceFactory5, false, 4, null);
            new Pair<>($this$module, instanceFactory5);
            DeviceInfoFactory infoFactory = DeviceInfoFactory.instance;
            // Bound to DeviceInfoProvider. Its only dependency is ConfigRepository.
            final BeanDefinition definition6 = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null, infoFactory, kind, t7.l_2.f());
            String key6 = z9.b_2.a(definition6.getPrimaryType(), null, registry.a());
            FactoryInstanceFactory instanceFactory6 = new FactoryInstanceFactory<>(definition6);
            Module.f($this$module, key6, instanceFactory6, false, 4, null);
            new Pair<>($this$module, instanceFactory6);
            LoginViewModelFactory viewModelFactory = LoginViewModelFactory.instance;
            // LoginViewModel is registered with factory kind here, so each lookup creates a new
            // view model.
            final BeanDefinition definition7 = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, viewModelFactory, kind, t7.l_2.f());
            String key7 = z9.b_2.a(definition7.getPrimaryType(), null, registry.a());
            FactoryInstanceFactory instanceFactory7 = new FactoryInstanceFactory<>(definition7);
            Module.f($this$module, key7, instanceFactory7, false, 4, null);
            new Pair<>($this$module, instanceFactory7);
            StatusViewModelFactory modelFactory = StatusViewModelFactory.instance;
            // Bound to ApplicationsViewModel, even though the factory class is named
            // StatusViewModelFactory.
            final BeanDefinition definition8 = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(ApplicationsViewModel.class), null, modelFactory, kind, t7.l_2.f());
            String key8 = z9.b_2.a(definition8.getPrimaryType(), null, registry.a());
            FactoryInstanceFactory instanceFactory8 = new FactoryInstanceFactory<>(definition8);
            Module.f($this$module, key8, instanceFactory8, false, 4, null);
            new Pair<>($this$module, instanceFactory8);
            ResultFactory resultFactory = ResultFactory.instance;
            // Bound to AppViewModel, even though the factory class is named ResultFactory.
            final BeanDefinition definition9 = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(AppViewModel.class), null, resultFactory, kind, t7.l_2.f());
            String key9 = z9.b_2.a(definition9.getPrimaryType(), null, registry.a());
            FactoryInstanceFactory instanceFactory9 = new FactoryInstanceFactory<>(definition9);
            Module.f($this$module, key9, instanceFactory9, false, 4, null);
            new Pair<>($this$module, instanceFactory9);
            MainViewModelFactory viewModelFactory2 = MainViewModelFactory.instance;
            // Bound to ResetPasswordViewModel, even though the factory class is named
            // MainViewModelFactory.
            final BeanDefinition definition10 = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), null, viewModelFactory2, kind, t7.l_2.f());
            // Every key uses a null qualifier. Each type may appear only once in this module
            // without two keys colliding.
            String key10 = z9.b_2.a(definition10.getPrimaryType(), null, registry.a());
            FactoryInstanceFactory instanceFactory10 = new FactoryInstanceFactory<>(definition10);
            Module.f($this$module, key10, instanceFactory10, false, 4, null);
            new Pair<>($this$module, instanceFactory10);
        }

        @Override
        public Object invoke(Object o) {
            defineModule((Module) o);
            return Unit.INSTANCE;
        }

                /**
                 * Builds ApplicationSyncImpl from three beans resolved by class. The constructor
                 * argument order is LoginRepository, SessionManager, ConfigRepository.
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
                    // The three lookups run in argument order on every call. If one of them
                    // throws, no instance is built.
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
                    // ApiEndpoint comes from the core-module singleton, so every presenter shares
                    // one endpoint. The presenters themselves are new on each lookup.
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
                    // The argument order must match the OrderRepositoryImpl constructor. The two
                    // SessionManager and ConfigRepository casts rely on the scope returning those
                    // types.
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
                    // A DownloadPresenter is created on each request, while its three dependencies
                    // are resolved from the scope.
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
                    // ConfigStore here is the singleton from the session module. Every
                    // ConfigService instance shares it.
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
                    // DeviceInfoProviderImpl receives only ConfigRepository. The parameters holder
                    // is ignored.
                    return new DeviceInfoProviderImpl((ConfigRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, null));
                }
            }
                public static final class LoginViewModelFactory extends Lambda<LoginViewModel> implements Function2<Scope, ParametersHolder, LoginViewModel> {

                public static final LoginViewModelFactory instance = new LoginViewModelFactory();

                public LoginViewModelFactory() {
                    super(2);
                }

                /**
                 * The receiver is named $this$viewModel, but the definition kind is still Factory,
                 * as set in defineModule.
                 */
                @Override
                public final LoginViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(it, "it");
                    return new LoginViewModel((LoginRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null));
                }
            }
                public static final class StatusViewModelFactory extends Lambda<ApplicationsViewModel> implements Function2<Scope, ParametersHolder, ApplicationsViewModel> {

                public static final StatusViewModelFactory instance = new StatusViewModelFactory();

                public StatusViewModelFactory() {
                    super(2);
                }

                @Override
                public final ApplicationsViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Takes no dependencies, so resolving it never touches other beans.
                    return new ApplicationsViewModel();
                }
            }
                public static final class ResultFactory extends Lambda<AppViewModel> implements Function2<Scope, ParametersHolder, AppViewModel> {

                public static final ResultFactory instance = new ResultFactory();

                public ResultFactory() {
                    super(2);
                }

                @Override
                public final AppViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Takes no dependencies. Each call returns a new AppViewModel.
                    return new AppViewModel();
                }
            }
                public static final class MainViewModelFactory extends Lambda<ResetPasswordViewModel> implements Function2<Scope, ParametersHolder, ResetPasswordViewModel> {

                public static final MainViewModelFactory instance = new MainViewModelFactory();

                public MainViewModelFactory() {
                    super(2);
                }

                @Override
                public final ResetPasswordViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Each call builds a new ResetPasswordViewModel around the LoginRepository
                    // resolved from the scope at that moment.
                    return new ResetPasswordViewModel((LoginRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null));
                }
            }
        }
    }
