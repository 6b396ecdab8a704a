package app.di;

import app.config.ConfigStore;
import app.config.ConfigStoreImpl;
import app.session.SessionStore;
import app.ui.SessionManager;
import ba.SingleInstanceFactory;
import d8.Function1;
import d8.Function2;
import da.Module;
import e8.Intrinsics;
import e8.Lambda;
import e8.Reflection;
import ea.ParametersHolder;
import ga.ScopeRegistry;
import ha.Scope;
import s7.Pair;
import s7.Unit;
import z9.BeanDefinition;
import z9.Kind;

public final class SessionModules {
    public static final Module sessionModule;

    static {
        // The module body is a singleton function object that registers two singletons, in the
        // order listed in defineModule.
        Function1<Module, Unit> function1 = SessionModuleDefinition.instance;
        // Built once in the static initializer. getSessionModule always returns this same
        // instance.
        Module module = ja.b_2.b(false, function1, 1, null);
        sessionModule = module;
    }

    public static final Module getSessionModule() {
        return sessionModule;
    }
        public static final class SessionModuleDefinition extends Lambda implements Function1 {

        public static final SessionModuleDefinition instance = new SessionModuleDefinition();

        public SessionModuleDefinition() {
            super(1);
        }

        /**
         * Registers SessionStore, then ConfigStore, both as singletons with no qualifier. The two
         * registrations are independent, so swapping their order changes no key.
         */
        public final void defineModule(Module $this$module) {
            Intrinsics.checkNotNullParameter($this$module, "$this$module");
            SessionManagerFactory managerFactory = SessionManagerFactory.instance;
            Kind kind = Kind.Singleton;
            ScopeRegistry.Companion registry = ScopeRegistry.Companion;
            // The bound type is SessionStore, even though the factory class is named
            // SessionManagerFactory. Look the bean up by SessionStore.
            final BeanDefinition definition = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(SessionStore.class), null, managerFactory, kind, t7.l_2.f());
            // The key depends only on type, qualifier and scope. The ConfigStore key below
            // therefore differs from this one, and neither overwrites the other.
            String key = z9.b_2.a(definition.getPrimaryType(), null, registry.a());
            SingleInstanceFactory instanceFactory = new SingleInstanceFactory<>(definition);
            // register the factory under its index key
            Module.f($this$module, key, instanceFactory, false, 4, null);
            // modules created at start resolve their singletons eagerly
            if ($this$module.a()) {
                $this$module.b().add(instanceFactory);
            }
            new Pair<>($this$module, instanceFactory);
            // This bean is bound to ConfigStore. The ViewModel module's ConfigService factory
            // resolves ConfigStore by that type.
            SessionStateFactory stateFactory = SessionStateFactory.instance;
            // The same kind and registry are reused from the first definition. Both beans live in
            // the same scope as singletons.
            final BeanDefinition definition2 = new BeanDefinition<>(registry.a(), Reflection.getOrCreateKotlinClass(ConfigStore.class), null, stateFactory, kind, t7.l_2.f());
            String key2 = z9.b_2.a(definition2.getPrimaryType(), null, registry.a());
            SingleInstanceFactory instanceFactory2 = new SingleInstanceFactory<>(definition2);
            // Registered under key2. This bean gets its own SingleInstanceFactory, so it does not
            // share a cached instance with SessionStore.
            Module.f($this$module, key2, instanceFactory2, false, 4, null);
            if ($this$module.a()) {
                $this$module.b().add(instanceFactory2);
            }
            new Pair<>($this$module, instanceFactory2);
        }

        @Override
        public Object invoke(Object o) {
            defineModule((Module) o);
            return Unit.INSTANCE;
        }

                /**
                 * Produces SessionStore and wraps the SessionManager resolved from the calling
                 * scope. Because the bean is a singleton, that lookup runs only when the first
                 * instance is built.
                 */
                public static final class SessionManagerFactory extends Lambda<SessionStore> implements Function2<Scope, ParametersHolder, SessionStore> {

                public static final SessionManagerFactory instance = new SessionManagerFactory();

                public SessionManagerFactory() {
                    super(2);
                }

                @Override
                public final SessionStore invoke(Scope $this$single, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$single, "$this$single");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // SessionManager is looked up by class with no qualifier and no parameters.
                    // The cast assumes the scope returns that type.
                    return new SessionStore((SessionManager) $this$single.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
                }
            }
                /**
                 * Produces the ConfigStoreImpl bound as ConfigStore. It takes no dependencies and
                 * ignores the parameters holder.
                 */
                public static final class SessionStateFactory extends Lambda<ConfigStore> implements Function2<Scope, ParametersHolder, ConfigStore> {

                public static final SessionStateFactory instance = new SessionStateFactory();

                public SessionStateFactory() {
                    super(2);
                }

                @Override
                public final ConfigStore invoke(Scope $this$single, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$single, "$this$single");
                    Intrinsics.checkNotNullParameter(it, "it");
                    return new ConfigStoreImpl();
                }
            }
        }
    }
