/*
 * Supplies the token login view model to the activity's lazy property by building a
 * ViewModelProvider on the owner with a Koin factory and asking it for TokenLoginViewModel. The
 * provider returns the instance already stored for the owner if there is one, so Koin creates a
 * view model only when the store holds none.
 */
package evmevo.wms.tortara.launcher.login.token;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import androidx.lifecycle.ViewModelProvider;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.core.context.GlobalContext;

import tokenlogin.TokenLoginViewModel;

public final class TokenLoginViewModelInitializer extends Lambda implements Function0 {
  public final ViewModelStoreOwner owner;
  public final Qualifier qualifier;
  public final Function0 parameters;
  
  public TokenLoginViewModelInitializer(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
    super(0);
    this.owner = owner;
    this.qualifier = qualifier;
    this.parameters = parameters;
  }
  
  @Override
  public final ViewModel invoke() {
    // The activity passes a null qualifier and null parameters, so the unqualified definition is
    // used. The factory resolves from the global Koin root scope, and the owner is wrapped as a
    // ViewModelOwner only when the factory asks for it.
    return new ViewModelProvider(owner, GetViewModelFactoryKt.getViewModelFactory(() -> ViewModelOwner.Companion.from(owner), Reflection.getOrCreateKotlinClass(TokenLoginViewModel.class), qualifier, parameters, null, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())).get(TokenLoginViewModel.class);
  }
}
