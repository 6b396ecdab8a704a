/*
 * Resolves an SsoStepPresenter from the Koin container reached through the given component. It
 * serves as the lazy initializer for the sign-on fragment's presenter, so resolution waits until
 * the presenter is first needed.
 */
package evmevo.wms.tortara.launcher.login.sso;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.Koin;
import org.koin.core.qualifier.Qualifier;

import ssologin.SsoStepPresenter;

public final class SsoStepPresenterInitializer extends Lambda implements Function0 {
  public final ComponentCallbacks owner;
  public final Qualifier qualifier;
  public final Function0 parameters;
  
  public SsoStepPresenterInitializer(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
    super(0);
    this.owner = owner;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }
  
  @Override
  public final Object invoke() {
    Koin koin = ComponentCallbackExtKt.getKoin(owner);
    Qualifier qualifier = this.qualifier;
    Function0 parameters = this.parameters;
    // The fragment passes a null qualifier and null parameters, so Koin looks up the unqualified
    // definition with no extra arguments; whether that gives a new or a shared instance depends on
    // how the definition is declared.
    return koin.get(Reflection.getOrCreateKotlinClass(SsoStepPresenter.class), qualifier, parameters);
  }
}
