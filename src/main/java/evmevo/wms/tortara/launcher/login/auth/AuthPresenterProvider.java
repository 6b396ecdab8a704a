/*
 * A zero-argument function that looks up AuthPresenter in the Koin container reached through the
 * stored ComponentCallbacks, passing the stored qualifier and parameter supplier. AuthStepFragment
 * wraps it in a synchronized lazy, so the lookup runs once on first use.
 */
package evmevo.wms.tortara.launcher.login.auth;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import login.AuthPresenter;

public final class AuthPresenterProvider extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;

    public final Qualifier qualifier;

    public final Function0 parameters;

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Each call does a fresh container lookup, and the Koin definition decides whether it
        // returns a new or a shared instance.
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(AuthPresenter.class), qualifier, parameters);
    }

    public AuthPresenterProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
