/*
 * Declares a Koin module that binds ApiEndpoint as one shared instance in the root scope. The
 * static initializer hands the CoreModuleDefinition function object to Koin's module builder,
 * which calls invoke and then defineModule on a new Module. defineModule wraps
 * CoreSingletonFactory in a bean definition and stores it under an index key. The factory lambda
 * runs only when ApiEndpoint is first requested, and Koin reuses that object afterwards.
 */
package app.di;

import app.ui.ApiEndpoint;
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

public final class CoreModules {
    public static final Module coreModule;

    static {
        // The module body is a singleton function object, so evaluating this class always builds
        // the module from the same definition.
        // Built once in the static initializer. Every caller of getCoreModule gets this same
        // Module instance, not a fresh copy.
        coreModule = org.koin.dsl.ModuleKt.module(false, CoreModuleDefinition.instance);
    }

    public static final Module getCoreModule() {
        return coreModule;
    }
        /**
         * Arity-one function object that Koin's module builder calls with the Module under
         * construction; it holds no state, so the one shared instance serves every call.
         */
        public static final class CoreModuleDefinition extends Lambda implements Function1 {

        public static final CoreModuleDefinition instance = new CoreModuleDefinition();

        public CoreModuleDefinition() {
            super(1);
        }

        public final void defineModule(Module $this$module) {
            Intrinsics.checkNotNullParameter($this$module, "$this$module");
            CoreSingletonFactory factory = CoreSingletonFactory.instance;
            Kind kind = Kind.Singleton;
            ScopeRegistry.Companion registry = ScopeRegistry.Companion;
            // The empty list means no secondary types, so lookups must ask for ApiEndpoint itself,
            // and the null qualifier leaves the bean unnamed in the root scope.
            final BeanDefinition definition = new BeanDefinition<>(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ApiEndpoint.class), null, factory, kind, kotlin.collections.CollectionsKt.emptyList());
            String key = org.koin.core.definition.BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, registry.getRootScopeQualifier());
            // SingleInstanceFactory caches the first object the lambda returns, so every later get
            // for ApiEndpoint yields that same object.
            SingleInstanceFactory instanceFactory = new SingleInstanceFactory<>(definition);
            // register the factory under its index key
            $this$module.saveMapping(key, instanceFactory, false);
            // modules created at start resolve their singletons eagerly
            if ($this$module.getCreatedAtStart()) {
                // module is called with false above, so this branch is skipped and the instance is
                // built lazily on first lookup.
                $this$module.getEagerInstances().add(instanceFactory);
            }
            new Pair<>($this$module, instanceFactory);
        }

        @Override
        public Object invoke(Object o) {
            defineModule((Module) o);
            return Unit.INSTANCE;
        }

                public static final class CoreSingletonFactory extends Lambda<ApiEndpoint> implements Function2<Scope, ParametersHolder, ApiEndpoint> {

                public static final CoreSingletonFactory instance = new CoreSingletonFactory();

                public CoreSingletonFactory() {
                    super(2);
                }

                @Override
                public final ApiEndpoint invoke(Scope $this$single, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$single, "$this$single");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Takes nothing from the scope and ignores the parameters, so no other binding
                    // is needed for this bean to resolve.
                    return new ApiEndpoint();
                }
            }
        }
    }
