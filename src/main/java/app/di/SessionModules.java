/*
 * Declares a Koin module that binds two root-scope singletons: SessionStore, built from a
 * SessionManager fetched from the scope, and ConfigStore, backed by ConfigStoreImpl. The static
 * initializer passes SessionModuleDefinition to Koin's module builder, which calls defineModule on
 * the new Module. defineModule registers one caching SingleInstanceFactory per type under that
 * type's index key. Each factory lambda runs on the first request for its type, and Koin hands out
 * the cached result after that.
 */
package app.di;

import app.config.ConfigStore;
import app.config.ConfigStoreImpl;
import app.session.SessionStore;
import app.ui.SessionManager;
import org.koin.core.instance.SingleInstanceFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.koin.core.module.Module;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import kotlin.Pair;
import kotlin.Unit;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

public final class SessionModules {
    public static final Module sessionModule;

    static {
        // The module body is a singleton function object that registers two singletons, in the
        // order listed in defineModule.
        // Built once in the static initializer. getSessionModule always returns this same
        // instance.
        sessionModule = org.koin.dsl.ModuleKt.module(false, SessionModuleDefinition.instance);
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
         * Both registrations follow the same steps: definition, index key, caching factory,
         * mapping. Adding another unqualified binding for SessionStore or ConfigStore here would
         * produce the same key, and saveMapping, called with override disabled, would throw.
         */
        public final void defineModule(Module $this$module) {
            Intrinsics.checkNotNullParameter($this$module, "$this$module");
            SessionStoreFactory sessionStoreFactory = SessionStoreFactory.instance;
            Kind kind = Kind.Singleton;
            ScopeRegistry.Companion registry = ScopeRegistry.Companion;
            // Only SessionStore is given as the type, with no secondary types, so a request for a
            // supertype or another interface of it finds nothing.
            final BeanDefinition definition = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SessionStore.class), null, sessionStoreFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key = org.koin.core.definition.BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, registry.getRootScopeQualifier());
            SingleInstanceFactory instanceFactory = new SingleInstanceFactory<>(definition);
            // register the factory under its index key
            $this$module.saveMapping(key, instanceFactory, false);
            // modules created at start resolve their singletons eagerly
            if ($this$module.getCreatedAtStart()) {
                $this$module.getEagerInstances().add(instanceFactory);
            }
            new Pair<>($this$module, instanceFactory);
            // ConfigStore is bound as the interface; with an empty secondary-type list, a lookup
            // for ConfigStoreImpl does not resolve to this bean.
            ConfigStoreFactory configStoreFactory = ConfigStoreFactory.instance;
            final BeanDefinition definition2 = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ConfigStore.class), null, configStoreFactory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key2 = org.koin.core.definition.BeanDefinitionKt.indexKey(definition2.getPrimaryType(), null, registry.getRootScopeQualifier());
            SingleInstanceFactory instanceFactory2 = new SingleInstanceFactory<>(definition2);
            $this$module.saveMapping(key2, instanceFactory2, false);
            // Skipped here as for the first bean, because the module is built with createdAtStart
            // false.
            if ($this$module.getCreatedAtStart()) {
                $this$module.getEagerInstances().add(instanceFactory2);
            }
            new Pair<>($this$module, instanceFactory2);
        }

        @Override
        public Object invoke(Object o) {
            defineModule((Module) o);
            return Unit.INSTANCE;
        }

                public static final class SessionStoreFactory extends Lambda<SessionStore> implements Function2<Scope, ParametersHolder, SessionStore> {

                public static final SessionStoreFactory instance = new SessionStoreFactory();

                public SessionStoreFactory() {
                    super(2);
                }

                @Override
                public final SessionStore invoke(Scope $this$single, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$single, "$this$single");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // SessionManager is resolved from the calling scope when SessionStore is first
                    // requested. It must be defined in a module loaded into the same Koin
                    // application, or get throws and no SessionStore is cached.
                    return new SessionStore((SessionManager) $this$single.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
                }
            }
                public static final class ConfigStoreFactory extends Lambda<ConfigStore> implements Function2<Scope, ParametersHolder, ConfigStore> {

                public static final ConfigStoreFactory instance = new ConfigStoreFactory();

                public ConfigStoreFactory() {
                    super(2);
                }

                @Override
                public final ConfigStore invoke(Scope $this$single, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$single, "$this$single");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Needs nothing from the scope, so ConfigStore resolves even when no other
                    // module is loaded.
                    return new ConfigStoreImpl();
                }
            }
        }
    }
