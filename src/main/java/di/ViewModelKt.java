/*
 * Gets or creates a ViewModel of the given Kotlin class through Koin. The owner supplier is
 * invoked for its store owner. A Koin factory, built from the owner, class, qualifier, extras,
 * params and Koin's root scope, backs a ViewModelProvider. The provider returns the instance that
 * store already holds, or creates one with the factory.
 */
package di;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;

public final class ViewModelKt {
    /**
     * Only koin, owner and clazz are null-checked here; qualifier, params and extras are passed on
     * to the factory as they come.
     */
    public static final <T extends ViewModel> T createViewModel(org.koin.core.Koin koin, org.koin.core.qualifier.Qualifier qualifier, Function0<Bundle> params, Function0<org.koin.androidx.viewmodel.ViewModelOwner> owner, KClass<T> clazz, Function0<? extends org.koin.core.parameter.ParametersHolder> extras) {
        Intrinsics.checkNotNullParameter(koin, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // getJavaClass turns the KClass into the Class key the provider looks up, so repeated
        // calls with the same store and class return the same instance.
        return new ViewModelProvider(owner.invoke().getStoreOwner(), GetViewModelFactoryKt.getViewModelFactory(owner, clazz, qualifier, extras, params, koin.getScopeRegistry().getRootScope())).get(JvmClassMappingKt.getJavaClass(clazz));
    }
}
