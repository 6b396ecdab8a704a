package evmevo.wms.tortara.launcher.login.token;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import s9.a_2;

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
    // Koin view model lookup by class for this owner, with the given qualifier and parameters.
    return a_2.a(owner, qualifier, Reflection.getOrCreateKotlinClass(TokenLoginViewModel.class), parameters);
  }
}
