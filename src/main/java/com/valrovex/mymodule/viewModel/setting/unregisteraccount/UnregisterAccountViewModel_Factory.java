/*
 * Builds UnregisterAccountViewModel instances for Dagger, keeping one Provider for each
 * constructor dependency. Every get() call pulls a fresh value from each provider and passes the
 * three values to newInstance. create() only wraps the providers. newInstance takes values that
 * are already resolved and calls the constructor directly, so both paths reach the same
 * constructor with the arguments in the same order.
 */
package com.valrovex.mymodule.viewModel.setting.unregisteraccount;

import com.valrovex.basemodule.room.XkLoginDataBase;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.mymodule.usecase.UnregisterAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnregisterAccountViewModel_Factory implements Factory<UnregisterAccountViewModel> {
  private final Provider<UnregisterAccountUseCase> unregisterAccountUseCaseProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<XkLoginDataBase> xkLoginDataBaseProvider;

  public UnregisterAccountViewModel_Factory(
      Provider<UnregisterAccountUseCase> unregisterAccountUseCaseProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<XkLoginDataBase> xkLoginDataBaseProvider) {
    this.unregisterAccountUseCaseProvider = unregisterAccountUseCaseProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.xkLoginDataBaseProvider = xkLoginDataBaseProvider;
  }

  @Override
  public UnregisterAccountViewModel get() {
    // Each provider is asked at call time. Whether the use case, preference helper and database
    // are shared or new for each view model depends on how their bindings are scoped, not on this
    // class.
    return newInstance(unregisterAccountUseCaseProvider.get(), loginSharePreferencesUtilProvider.get(), xkLoginDataBaseProvider.get());
  }

  public static UnregisterAccountViewModel_Factory create(
      Provider<UnregisterAccountUseCase> unregisterAccountUseCaseProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<XkLoginDataBase> xkLoginDataBaseProvider) {
    // Only stores the providers, so no dependency is created until get() runs.
    return new UnregisterAccountViewModel_Factory(unregisterAccountUseCaseProvider, loginSharePreferencesUtilProvider, xkLoginDataBaseProvider);
  }

  public static UnregisterAccountViewModel newInstance(UnregisterAccountUseCase unregisterAccountUseCase,
      LoginSharePreferencesUtil loginSharePreferencesUtil, XkLoginDataBase xkLoginDataBase) {
    // Callers that already hold the three dependencies can use this directly. The order is use
    // case, then preference helper, then database.
    return new UnregisterAccountViewModel(unregisterAccountUseCase, loginSharePreferencesUtil, xkLoginDataBase);
  }
}
